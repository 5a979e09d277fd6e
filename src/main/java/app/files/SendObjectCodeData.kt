/*
 * Hands the ObjectCodeRequest to localStore.sendObjectCode and returns its result unchanged.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeRequest

suspend fun PelneLinRemoteRepository.sendObjectCodeData(
    request: ObjectCodeRequest
) = localStore.sendObjectCode(request)
