/*
 * Looks up one user by id through localStore.getUserDetail and returns its result.
 */
package app.files

suspend fun PelneLinRemoteRepository.getUserDetail(
    id: String
) = localStore.getUserDetail(id)
