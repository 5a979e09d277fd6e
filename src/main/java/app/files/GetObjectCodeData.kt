/*
 * Returns the result of localStore.getObjectCodes directly, with no mapping added here.
 */
package app.files

suspend fun PelneLinRemoteRepository.getObjectCodeData() =
    localStore.getObjectCodes()
