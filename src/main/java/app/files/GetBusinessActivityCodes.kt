/*
 * Takes no arguments and returns whatever localStore.getBusinessActivityCodes returns.
 */
package app.files

suspend fun PelneLinRemoteRepository.getBusinessActivityCodes() =
    localStore.getBusinessActivityCodes()
