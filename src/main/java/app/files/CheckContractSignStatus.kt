/*
 * Passes the request straight to localStore.getContractSignStatus and returns whatever that call
 * yields.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest

suspend fun PelneLinRemoteRepository.checkContractSignStatus(
    request: CheckSignStatusRequest
) = localStore.getContractSignStatus(request)
