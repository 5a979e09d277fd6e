/*
 * UserManagementDao extension sending the otp and user body to requestOtpAuth through getResult.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.AuthReqBody

suspend fun UserManagementDao.authWithOtpLambda(otp: String, user: AuthReqBody) =
    getResult { service.requestOtpAuth(otp, user) }
