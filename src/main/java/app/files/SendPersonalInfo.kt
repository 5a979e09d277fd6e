/*
 * Passes the PersonalInfoRequest on to localStore.submitPersonalInfo and returns its result
 * directly.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoRequest

suspend fun PelneLinRemoteRepository.sendPersonalInfo(
    request: PersonalInfoRequest
) = localStore.submitPersonalInfo(request)
