/*
 * Forwards otp and the Asan body to the service's checkSignStatus, returning its result.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.Asan

suspend fun UserManagementDao.asanSignStatus(otp: String, body: Asan) = service.checkSignStatus(otp, body)
