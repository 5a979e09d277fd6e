/*
 * Declares the Retrofit calls of the Soft-POS onboarding flow. They cover reference data (tax
 * code, object codes, business activity codes), the personal-info, merchant, device and user
 * steps, application status, and the tax and contract signing checks. Each call suspends and
 * returns the raw Response, leaving success checks and body parsing to callers. Several calls
 * share a path and differ only in verb, parameter or body. All paths are under pelnelin/ except
 * downloadFileByUrl, which is under file/.
 */
package app.pelnelin

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckRequestItem
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.backto.StatusDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.AddNewMerchantRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser.AddNewUserRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.SendObjectCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.TaxCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.requestlist.RequestListDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.ContractSignStatusDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.SignContactDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.TaxSignStatusDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.GetUserListResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Soft-POS onboarding API, relative to uposBaseUrl. Each path is named after its method.
 */
interface PelneLinService {

    @GET("pelnelin/tax-code")
    suspend fun getTaxCode(): Response<TaxCodeDTO>

    /**
     * id fills one path segment; addUser and updateUser answer with the same UserDetailDTO.
     */
    @GET("pelnelin/users/{id}")
    suspend fun getUserDetail(@Path("id") id: String): Response<UserDetailDTO>

    /**
     * Plain list read; the keyed, BPID and delete calls below use the same object-codes path with
     * one extra segment.
     */
    @GET("pelnelin/object-codes")
    suspend fun getObjectCodes(): Response<ObjectCodeDTO>

    /**
     * Same URL template as getObjectCodeByBPID, so both send an identical request for the same
     * string.
     */
    @GET("pelnelin/object-codes/{key}")
    suspend fun getObjectCodeByKey(@Path("key") key: String): Response<ObjectCodeDTO>

    /**
     * Posts the form as JSON; both reads below answer with the same PersonalInfoDTO type.
     */
    @POST("pelnelin/personal-info")
    suspend fun submitPersonalInfo(@Body request: PersonalInfoRequest): Response<PersonalInfoDTO>

    /**
     * Same path as submitPersonalInfo, read with GET and no id.
     */
    @GET("pelnelin/personal-info")
    suspend fun getPersonalInfoCurrent(): Response<PersonalInfoDTO>

    /**
     * Adds the id as a path segment to the personal-info read.
     */
    @GET("pelnelin/personal-info/{id}")
    suspend fun getPersonalInfo(@Path("id") id: String): Response<PersonalInfoDTO>

    @GET("pelnelin/business-activity-codes")
    suspend fun getBusinessActivityCodes(): Response<BusinessActivityCodeDTO>

    @GET("pelnelin/business-activity-codes/{id}")
    suspend fun getBusinessActivityCode(@Path("id") id: String): Response<BusinessActivityCodeDTO>

    /**
     * Answers with a raw body rather than a DTO, so callers parse or ignore it themselves.
     */
    @POST("pelnelin/business-activity-codes")
    suspend fun submitBusinessActivityCode(@Body request: BusinessActivityCodeRequest): Response<ResponseBody>

    /**
     * The body is a JSON array of check items, and the answer is a list.
     */
    @POST("pelnelin/business-activity-codes/check")
    suspend fun checkActivityCodes(@Body items: List<ActivityCodeCheckRequestItem>): Response<List<ActivityCodeCheckDTO>>

    /** Cancels the current application. */
    @POST("pelnelin/status/cancel")
    suspend fun getStatus(): Response<StatusDTO>

    /** Reads the status of the current application. */
    @GET("pelnelin/status")
    suspend fun getStatusReport(): Response<StatusDTO>

    /** Takes the application back to the previous step. */
    @POST("pelnelin/status/back")
    suspend fun getSubmitStatus(): Response<StatusDTO>

    /**
     * Same path as addMerchant: GET lists and POST creates.
     */
    @GET("pelnelin/merchants")
    suspend fun getMerchants(): Response<ArrayList<MerchantDTO>>

    @POST("pelnelin/merchants")
    suspend fun addMerchant(@Body request: AddNewMerchantRequest): Response<MerchantDTO>

    /**
     * Posts the device request as JSON and returns an AddDeviceDTO.
     */
    @POST("pelnelin/devices")
    suspend fun addDevice(@Body request: AddDeviceRequest): Response<AddDeviceDTO>

    /**
     * Singular object-code path, separate from the plural object-codes paths used for reads and
     * deletion.
     */
    @POST("pelnelin/object-code")
    suspend fun sendObjectCode(@Body request: ObjectCodeRequest): Response<SendObjectCodeDTO>

    @GET("pelnelin/users")
    suspend fun getUserList(): Response<GetUserListResponse>

    /**
     * Creates a user with POST; updateUser sends the same request type with PUT to the user's id
     * path.
     */
    @POST("pelnelin/users")
    suspend fun addUser(@Body request: AddNewUserRequest): Response<UserDetailDTO>

    @PUT("pelnelin/users/{id}")
    suspend fun updateUser(@Path("id") id: String, @Body request: AddNewUserRequest): Response<UserDetailDTO>

    /**
     * Activation has its own users/activate path rather than the id path.
     */
    @POST("pelnelin/users/activate")
    suspend fun activateUser(@Body request: ActivateUserRequest): Response<ActivateUserDTO>

    /**
     * The status is read with a POST carrying a CheckSignStatusRequest; getContractSignStatus
     * takes the same body type.
     */
    @POST("pelnelin/tax-sign-status")
    suspend fun getTaxSignStatus(@Body request: CheckSignStatusRequest): Response<TaxSignStatusDTO>

    @GET("pelnelin/requests")
    suspend fun getRequestList(): Response<RequestListDTO>

    /**
     * POST with no request body.
     */
    @POST("pelnelin/contract/sign")
    suspend fun getSignContact(): Response<SignContactDTO>

    @POST("pelnelin/contract-sign-status")
    suspend fun getContractSignStatus(@Body request: CheckSignStatusRequest): Response<ContractSignStatusDTO>
    /**
     * DELETE on the object-codes path, answered with a raw body.
     */
    @retrofit2.http.DELETE("pelnelin/object-codes/{code}")
    suspend fun clearObjectCode(@Path("code") code: String): Response<ResponseBody>

    /**
     * Same GET template as getObjectCodeByKey; only the parameter name differs.
     */
    @GET("pelnelin/object-codes/{bpid}")
    suspend fun getObjectCodeByBPID(@Path("bpid") bpid: String): Response<ObjectCodeDTO>

    /**
     * Under file/ rather than pelnelin/ and streamed, so the caller reads and closes the body.
     */
    @retrofit2.http.Streaming
    @GET("file/view/{name}")
    suspend fun downloadFileByUrl(@Path("name") name: String): Response<ResponseBody>
}
