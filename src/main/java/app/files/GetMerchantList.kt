/*
 * Exposes localStore.getMerchants as getMerchantList and passes its result through untouched.
 */
package app.files

suspend fun PelneLinRemoteRepository.getMerchantList() =
    localStore.getMerchants()
