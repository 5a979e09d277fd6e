/*
 * Forwards the request to localStore.getTaxSignStatus and returns that result as is.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest

suspend fun PelneLinRemoteRepository.checkTaxSignStatus(
    request: CheckSignStatusRequest
) = localStore.getTaxSignStatus(request)
