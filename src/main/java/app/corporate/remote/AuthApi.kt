/*
 * Declares the Retrofit endpoints of the user-management service, covering anonymous and
 * per-company session tokens, certificate and Asan signing status, OTP login and verification,
 * password flows, token refresh, Firebase push tokens, company data and update checks. Every
 * method is a suspend function returning a Retrofit Response, so callers read the status code and
 * body themselves and HTTP error codes do not throw. Methods carrying the "no-auth:true" header
 * take an explicit Authorization argument. The rest take no token parameter and depend on what the
 * shared HTTP client adds. AuthDao reaches getUserToken through getResult, and RefreshTokenManager
 * holds an instance of this interface.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.AsanAuthResult
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.data.model.AuthReqBody
import az.unibank.mbanking.corporate.data.model.AuthResponse
import az.unibank.mbanking.corporate.data.model.CertReqBody
import az.unibank.mbanking.corporate.data.model.CertResult
import az.unibank.mbanking.corporate.data.model.ChangePasswordReqBody
import az.unibank.mbanking.corporate.data.model.CheckForUpdateResponse
import az.unibank.mbanking.corporate.data.model.Company
import az.unibank.mbanking.corporate.data.model.CompanyItem
import az.unibank.mbanking.corporate.data.model.CreateTokenRequestModel
import az.unibank.mbanking.corporate.data.model.FirebaseReqBody
import az.unibank.mbanking.corporate.data.model.GetBirthDateResponse
import az.unibank.mbanking.corporate.data.model.RefreshTokenRequest
import az.unibank.mbanking.corporate.data.model.UserToken
import az.unibank.mbanking.corporate.data.model.VerifyOtpReqBody
import az.unibank.mbanking.corporate.data.model.VerifyOtpResponse
import az.unibank.mbanking.corporate.data.model.VerifyPasswordReqBody
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {

    /**
     * This is the only "no-auth:true" endpoint here without an Authorization argument. It returns
     * the same UserToken type as getUserToken and refreshToken.
     */
    @POST(value = "api/user-management/authentications/anonymous")
    @Headers("no-auth:true")
    suspend fun createAnonymousToken(
        @Body body: CreateTokenRequestModel,
    ): Response<UserToken>

    /**
     * The caller supplies the Authorization value exactly as it should be sent, including any
     * scheme prefix, because Retrofit passes the header string through unchanged.
     */
    @PUT(value = "api/user-management/certificate")
    @Headers("no-auth:true")
    suspend fun submitCertificate(
        @Header("Authorization") token: String,
        @Body body: CertReqBody
    ): Response<CertResult>

    /**
     * The Asan body is sent to ask whether signing has finished. The AsanSignResult type is the
     * same one PaymentApi returns for payment sign checks.
     */
    @POST(value = "api/user-management/sign/status")
    @Headers("no-auth:true")
    suspend fun checkSignStatus(
        @Header("Authorization") token: String,
        @Body body: Asan
    ): Response<AsanSignResult>

    /**
     * The tax number becomes a path segment, and Retrofit percent-encodes it. No explicit token is
     * passed.
     */
    @GET(value = "api/user-management/users/birth-date/tax-number/{taxNumber}")
    suspend fun getBirthDateByTaxNumber(@Path("taxNumber") taxNumber: String):
            Response<GetBirthDateResponse>

    @GET(value = "api/user-management/companies/details")
    suspend fun getCompany(): Response<Company>

    /**
     * AuthDao.createToken calls this through getResult, passing the registration token as
     * Authorization and the company tax number in the path.
     */
    @GET(value = "api/user-management/authentications/{taxNumber}")
    @Headers("no-auth:true")
    suspend fun getUserToken(
        @Header("Authorization") token: String,
        @Path("taxNumber") taxNumber: String
    ): Response<UserToken>

    @Headers("no-auth:true")
    @POST(value = "api/user-management/auth/otp/verifications")
    suspend fun verifyOtp(
        @Header("Authorization") serviceToken: String,
        @Body verifyOtpInput: VerifyOtpReqBody
    ): Response<VerifyOtpResponse>

    /**
     * The service token is passed explicitly and the call is marked "no-auth:true", so it can
     * succeed while the session token is the one being replaced.
     */
    @Headers("no-auth:true")
    @POST(value = "api/user-management/refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") serviceToken: String,
        @Body refreshTokenInput: RefreshTokenRequest
    ): Response<UserToken>

    /**
     * This shares its path with updateFirebaseToken, and only the HTTP verb selects delete or
     * update.
     */
    @DELETE(value = "api/user-management/users/firebase-token")
    suspend fun deleteFirebaseToken(): Response<JsonObject>

    @PUT(value = "api/user-management/users/firebase-token")
    suspend fun updateFirebaseToken(@Body body: FirebaseReqBody) : Response<JsonObject>

    /**
     * The key is sent as the "key" query parameter, for example ?key=abc, to poll Asan login
     * status.
     */
    @GET(value = "api/user-management/asan-auth-status")
    @Headers("no-auth:true")
    suspend fun getAsanAuthStatus(
        @Header("Authorization") token: String,
        @Query("key") key: String
    ): Response<AsanAuthResult>

    /**
     * This takes the same AuthReqBody and returns the same AuthResponse as authenticate. Only the
     * path differs: auth/otp here and auth there.
     */
    @POST(value = "api/user-management/auth/otp")
    @Headers("no-auth:true")
    suspend fun requestOtpAuth(
        @Header("Authorization") token: String,
        @Body body: AuthReqBody
    ): Response<AuthResponse>

    @POST(value = "api/user-management/auth")
    @Headers("no-auth:true")
    suspend fun authenticate(
        @Header("Authorization") token: String,
        @Body body: AuthReqBody
    ): Response<AuthResponse>

    @GET(value = "api/user-management/users/app/updates")
    suspend fun checkForUpdate(): Response<CheckForUpdateResponse>

    /**
     * The response body is declared as Any, so Gson maps it to untyped structures and callers get
     * no model to read.
     */
    @PUT(value = "api/user-management/otp/password")
    @Headers("no-auth:true")
    suspend fun changePassword(
        @Header("Authorization") token: String,
        @Body body: ChangePasswordReqBody
    ): Response<Any>

    @GET(value = "api/user-management/forgot/password")
    @Headers("no-auth:true")
    suspend fun forgotPassword(
        @Header("Authorization") token: String,
    ): Response<Any>

    /**
     * Like changePassword and forgotPassword, this is declared with Response<Any>, so success is
     * judged from the status rather than from a typed body.
     */
    @POST(value = "api/user-management/verifications/password")
    @Headers("no-auth:true")
    suspend fun verifyPassword(
        @Header("Authorization") token: String,
        @Body body: VerifyPasswordReqBody
    ): Response<Any>

    /**
     * Page and size go out as query parameters, for example page=0&size=20, and the result is a
     * plain list with no paging metadata.
     */
    @GET(value = "api/user-management/companies/user")
    suspend fun getUserCompanies(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<List<CompanyItem>>

}
