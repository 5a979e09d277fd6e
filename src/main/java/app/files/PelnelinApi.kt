/*
 * Declares the suspending remote calls behind the application flow: lookups of tax, object and
 * business activity codes, personal and account data, merchants, devices, users, signing status
 * and request lists. Every call except the file download returns a Retrofit Response inside a
 * ResponseWrapper, so a caller can read the HTTP status and error body as well as the parsed DTO.
 * Being suspend functions, they must be called from a coroutine. The interface holds no state and
 * fixes no call order, so any sequencing belongs to its implementations and callers.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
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
import az.unibank.mbanking.corporate.data.model.AccountInfo

import retrofit2.Response as ApiResponse

import java.util.ArrayList

import okhttp3.ResponseBody

interface PelnelinApi {

    suspend fun getTaxCode(): ResponseWrapper<ApiResponse<TaxCodeDTO>>

    /**
     * Fetches one user by id and answers with the same UserDetailDTO type that addUser and
     * updateUser return, so one mapping serves all three.
     */
    suspend fun getUserDetail(userId: String): ResponseWrapper<ApiResponse<UserDetailDTO>>

    suspend fun getObjectCodes(): ResponseWrapper<ApiResponse<ObjectCodeDTO>>

    suspend fun submitPersonalInfo(
        request: PersonalInfoRequest
    ): ResponseWrapper<ApiResponse<PersonalInfoDTO>>

    /**
     * Unlike the other calls, this one answers with AccountInfo from the app's own data model
     * rather than a remote DTO.
     */
    suspend fun getAccountInfo(
        accountId: String
    ): ResponseWrapper<ApiResponse<AccountInfo>>

    /**
     * Looks up a single activity code by its code; getBusinessActivityCodes fetches without a code
     * but answers with the same BusinessActivityCodeDTO type.
     */
    suspend fun getBusinessActivityCode(
        code: String
    ): ResponseWrapper<ApiResponse<BusinessActivityCodeDTO>>

    /**
     * The answer body comes back unparsed as an OkHttp ResponseBody, so the caller must read or
     * close it to release the connection.
     */
    suspend fun submitBusinessActivityCode(
        request: BusinessActivityCodeRequest
    ): ResponseWrapper<ApiResponse<ResponseBody>>

    /**
     * StatusDTO is also the answer type of getStatusReport and getSubmitStatus, so one parser
     * covers all three status calls.
     */
    suspend fun getStatus(): ResponseWrapper<ApiResponse<StatusDTO>>

    /**
     * The merchant list arrives as a mutable ArrayList, so a caller can change it in place without
     * copying it first.
     */
    suspend fun getMerchants(): ResponseWrapper<ApiResponse<ArrayList<MerchantDTO>>>

    suspend fun getStatusReport(): ResponseWrapper<ApiResponse<StatusDTO>>

    suspend fun addDevice(
        request: AddDeviceRequest
    ): ResponseWrapper<ApiResponse<AddDeviceDTO>>

    suspend fun getBusinessActivityCodes(): ResponseWrapper<ApiResponse<BusinessActivityCodeDTO>>

    /**
     * Needs an explicit user id; getPersonalInfoCurrent returns the same PersonalInfoDTO without
     * one.
     */
    suspend fun getPersonalInfo(userId: String): ResponseWrapper<ApiResponse<PersonalInfoDTO>>

    suspend fun sendObjectCode(
        request: ObjectCodeRequest
    ): ResponseWrapper<ApiResponse<SendObjectCodeDTO>>

    suspend fun getUserList(): ResponseWrapper<ApiResponse<GetUserListResponse>>

    /**
     * Takes the same CheckSignStatusRequest as getContractSignStatus, so one request object can
     * query both the tax and the contract signing state.
     */
    suspend fun getTaxSignStatus(
        request: CheckSignStatusRequest
    ): ResponseWrapper<ApiResponse<TaxSignStatusDTO>>

    suspend fun getPersonalInfoCurrent(): ResponseWrapper<ApiResponse<PersonalInfoDTO>>

    suspend fun getRequestList(): ResponseWrapper<ApiResponse<RequestListDTO>>

    suspend fun addMerchant(
        request: AddNewMerchantRequest
    ): ResponseWrapper<ApiResponse<MerchantDTO>>

    suspend fun getSignContact(): ResponseWrapper<ApiResponse<SignContactDTO>>

    suspend fun activateUser(
        request: ActivateUserRequest
    ): ResponseWrapper<ApiResponse<ActivateUserDTO>>

    suspend fun addUser(
        request: AddNewUserRequest
    ): ResponseWrapper<ApiResponse<UserDetailDTO>>

    /**
     * Sends the same AddNewUserRequest body as addUser, with the user id naming which user to
     * change.
     */
    suspend fun updateUser(
        userId: String,
        request: AddNewUserRequest
    ): ResponseWrapper<ApiResponse<UserDetailDTO>>

    suspend fun getContractSignStatus(
        request: CheckSignStatusRequest
    ): ResponseWrapper<ApiResponse<ContractSignStatusDTO>>

    /**
     * Sends every item in a single call and receives a list of results; nothing in this signature
     * says whether the results line up with the items by position.
     */
    suspend fun checkActivityCodes(
        items: List<ActivityCodeCheckRequestItem>
    ): ResponseWrapper<ApiResponse<List<ActivityCodeCheckDTO>>>

    suspend fun getSubmitStatus(): ResponseWrapper<ApiResponse<StatusDTO>>

    /**
     * Shares the ObjectCodeDTO answer type with getObjectCodes and getObjectCodeByBPID, so callers
     * can handle all three lookups the same way.
     */
    suspend fun getObjectCodeByKey(key: String): ResponseWrapper<ApiResponse<ObjectCodeDTO>>
    /** Clears the object code of the current application. */
    suspend fun clearObjectCode(objectCode: String): ResponseWrapper<ApiResponse<ResponseBody>>

    /** The object code of a submitted application, by its request id. */
    suspend fun getObjectCodeByBPID(bpid: String): ResponseWrapper<ApiResponse<ObjectCodeDTO>>

    /** Fetches a stored file by its name; the answer keeps the place it is to be written to. */
    suspend fun downloadFileByUrl(fileName: String, fileUri: android.net.Uri?): DownloadedFile
}
