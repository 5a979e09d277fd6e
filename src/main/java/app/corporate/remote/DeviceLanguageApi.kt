/*
 * Updates the device language with a PUT that sends the language only in the Accept-Language
 * header; the reply is typed BulkPaymentApproveOtp.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.BulkPaymentApproveOtp
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.PUT

interface DeviceLanguageApi {

    @PUT("api/user-management/users/device/lang")
    suspend fun setDeviceLanguage(@Header("Accept-Language") lang: String): Response<BulkPaymentApproveOtp>

}
