/*
 * Only fetches localStore.getSignContact and returns it; the function takes no request argument.
 */
package app.files

suspend fun PelneLinRemoteRepository.signContract() =
    localStore.getSignContact()
