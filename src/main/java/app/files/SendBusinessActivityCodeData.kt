/*
 * Hands the BusinessActivityCodeRequest to localStore.submitBusinessActivityCode and returns that
 * call's result without changes.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeRequest

suspend fun PelneLinRemoteRepository.sendBusinessActivityCodeData(
    request: BusinessActivityCodeRequest
) = localStore.submitBusinessActivityCode(request)
