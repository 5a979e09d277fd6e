/*
 * Declares the Soft-POS endpoints as Retrofit suspend calls. Each call returns the raw Response,
 * so callers can check the HTTP status and error body before they read the DTO. Paths are
 * relative, so the base URL of the Retrofit instance decides the host. The calls cover personal
 * info, users, devices, merchants, requests, the activity, object and tax reference codes, and the
 * status transitions.
 */
package api

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.backto.StatusDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.AddNewMerchantRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser.AddNewUserRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.TaxCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.requestlist.RequestListDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The Soft-POS calls of PelneLinRepositoryImpl (uposBaseUrl), on the same paths as PelneLinService.
 */
interface SoftPosApi {
    @GET("pelnelin/personal-info")
    suspend fun getPersonalInformation(): Response<PersonalInfoDTO>

    @POST("pelnelin/users/activate")
    suspend fun activateUser(@Body request: ActivateUserRequest): Response<ActivateUserDTO>

    /**
     * The id goes into the path. The body reuses the add-user request type, so an update sends the
     * same fields as a creation.
     */
    @PUT("pelnelin/users/{id}")
    suspend fun updateUser(@Path("id") userId: String, @Body request: AddNewUserRequest): Response<UserDetailDTO>

    @POST("pelnelin/devices")
    suspend fun addDevice(@Body request: AddDeviceRequest): Response<AddDeviceDTO>

    @GET("pelnelin/requests")
    suspend fun getRequests(): Response<RequestListDTO>

    @POST("pelnelin/merchants")
    suspend fun addNewMerchant(@Body request: AddNewMerchantRequest): Response<MerchantDTO>

    /**
     * Looks up a single business activity code by the id in the path, whereas checkActivityCode
     * validates several codes in one call.
     */
    @GET("pelnelin/business-activity-codes/{id}")
    suspend fun getStaticBusinessActivityCodes(@Path("id") code: String): Response<BusinessActivityCodeDTO>

    @POST("pelnelin/users")
    suspend fun addNewUser(@Body request: AddNewUserRequest): Response<UserDetailDTO>

    /**
     * key is inserted into the path as given, and Retrofit URL-encodes it.
     */
    @GET("pelnelin/object-codes/{key}")
    suspend fun getStaticObjectCodeData(@Path("key") key: String): Response<ObjectCodeDTO>

    /**
     * backTo and cancelRequest post no body and, like getStatus, answer with a StatusDTO.
     */
    @POST("pelnelin/status/back")
    suspend fun backTo(): Response<StatusDTO>

    /**
     * Returns the same DTO as getPersonalInformation, but for the id given in the path.
     */
    @GET("pelnelin/personal-info/{id}")
    suspend fun getStaticPersonalInformation(@Path("id") id: String): Response<PersonalInfoDTO>

    @POST("pelnelin/status/cancel")
    suspend fun cancelRequest(): Response<StatusDTO>

    @GET("pelnelin/status")
    suspend fun getStatus(): Response<StatusDTO>

    /**
     * Sends the codes as a JSON array body and gets a list of ActivityCodeCheckDTO back.
     */
    @POST("pelnelin/business-activity-codes/check")
    suspend fun checkActivityCode(@Body activityCodes: List<String>): Response<List<ActivityCodeCheckDTO>>

    @GET("pelnelin/tax-code")
    suspend fun getTaxCode(): Response<TaxCodeDTO>
}
