/*
 * Implements PelnelinApi by handing each operation's arguments either to a method on localStore or
 * to a helper called without a qualifier and resolved from this class's own scope. That call runs
 * inside the apiCall inherited from BaseRepository, and the ResponseWrapper around an i0_2 of the
 * matching DTO goes back to the caller as apiCall produced it. The api instance is passed up to
 * BaseRepository, while localStore and accountService are read-only properties. The class declares
 * no mutable state, so its methods impose no call order on one another. downloadFileByUrl is the
 * one operation whose result is not a bare wrapper: it packs the wrapper into a DownloadedFile
 * together with the requested file name and target uri.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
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
import retrofit2.Response as i0_2
import com.google.gson.Gson
import okhttp3.ResponseBody
import app.corporate.remote.AccountApi
import app.pelnelin.PelneLinService
import app.api.ApiService

// Each method serves a mock JSON only when "mock" == "mocka", which never holds,
// so every call goes through apiCall.
class PelneLinRemoteRepository(api: ApiService, val localStore: PelneLinService , val accountService: AccountApi) : BaseRepository(api),
    PelnelinApi {
    /**
     * Fetches the tax code data with no arguments by delegating to localStore.getTaxCode inside
     * apiCall. Whether the call succeeded or failed is expressed only through the returned
     * ResponseWrapper, which is passed on untouched, so callers must branch on it rather than
     * expect an exception from this method.
     */
    override suspend fun getTaxCode(): ResponseWrapper<i0_2<TaxCodeDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            TaxCodeTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getTaxCode() }
        }
    }

    /**
     * userId is forwarded unchanged to localStore.getUserDetail. Nothing here trims it or rejects
     * a blank value, so an empty id still reaches the remote method, and any rejection can only
     * surface through apiCall's wrapper. The same UserDetailDTO type is returned by addUser and
     * updateUser, so one model covers a fetched, created or edited user.
     */
    override suspend fun getUserDetail(userId: String): ResponseWrapper<i0_2<UserDetailDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            UserDetailType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getUserDetail(userId) }
        }
    }

    /**
     * Unlike getObjectCodeByKey and getObjectCodeByBPID, this lookup takes no filter. It also does
     * not go through localStore: getObjectCodeData is called without a qualifier, so it resolves
     * to a member reachable from this class, and swapping the localStore instance passed to the
     * constructor does not change where this data comes from.
     */
    override suspend fun getObjectCodes(): ResponseWrapper<i0_2<ObjectCodeDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            ObjectCodeType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { getObjectCodeData() }
        }
    }

    /**
     * The request is sent through sendPersonalInfo, an unqualified helper rather than a localStore
     * method. The reply is typed as PersonalInfoDTO, the same type read back by
     * getPersonalInfo(id) and getPersonalInfoCurrent. A submitted form and a later read can
     * therefore be compared field by field without conversion.
     */
    override suspend fun submitPersonalInfo(request: PersonalInfoRequest): ResponseWrapper<i0_2<PersonalInfoDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("mock_jsons/soft_pos/personal_info_success")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            PersonalInfoType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { sendPersonalInfo(request) }
        }
    }

    /**
     * accountId goes to getAccountById, which is called without a qualifier. This path does not
     * touch the accountService property, so replacing that property alone does not change which
     * source answers this call. The reply is decoded as AccountInfo, a model taken from outside
     * the pelnelin package, unlike the other DTOs returned here.
     */
    override suspend fun getAccountInfo(accountId: String): ResponseWrapper<i0_2<AccountInfo>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("mock_jsons/soft_pos/personal_info_success")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            AccountInfoType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { getAccountById(accountId) }
        }
    }

    /**
     * Looks up one code by activityCode through localStore.getBusinessActivityCode. It returns the
     * same BusinessActivityCodeDTO type as getBusinessActivityCodes, which takes no argument. The
     * payload type alone therefore does not tell a caller whether it holds a single lookup or the
     * full set; only the method called does.
     */
    override suspend fun getBusinessActivityCode(activityCode: String): ResponseWrapper<i0_2<BusinessActivityCodeDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            BusinessActivityCodeTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getBusinessActivityCode(activityCode) }
        }
    }

    /**
     * The request goes to sendBusinessActivityCodeData, resolved from this class's scope. Because
     * the success type is i0_2<ResponseBody>, no DTO is parsed on this path, and any caller that
     * needs fields from the reply must read the raw body itself.
     */
    override suspend fun submitBusinessActivityCode(request: BusinessActivityCodeRequest): ResponseWrapper<i0_2<ResponseBody>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            ResponseType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            // The answer is decoded as ResponseBody, not as a BusinessActivityCodeDTO, so the submitted
            // codes do not come back in the same form.
            apiCall { sendBusinessActivityCodeData(request) }
        }
    }

    /**
     * getStatus, getStatusReport and getSubmitStatus all return StatusDTO but reach three
     * different localStore methods. Matching types do not make them interchangeable: which remote
     * status a caller sees depends only on which of the three it calls.
     */
    override suspend fun getStatus(): ResponseWrapper<i0_2<StatusDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            StatusTypeTokenAlt().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getStatus() }
        }
    }

    /**
     * Merchants come from getMerchantList, an unqualified helper, typed as ArrayList<MerchantDTO>,
     * so the caller receives a mutable list. addMerchant replies with a single MerchantDTO rather
     * than a refreshed list. A list kept from this call therefore has to be re-fetched, or have
     * the new merchant appended, to stay current.
     */
    override suspend fun getMerchants(): ResponseWrapper<i0_2<ArrayList<MerchantDTO>>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            MerchantListType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { getMerchantList() }
        }
    }

    /**
     * Takes no arguments and calls localStore.getStatusReport. No report selector is sent, so
     * which report comes back is decided entirely on the remote side. The reply shares the
     * StatusDTO type with getStatus and getSubmitStatus.
     */
    override suspend fun getStatusReport(): ResponseWrapper<i0_2<StatusDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            StatusTypeTokenSecond().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getStatusReport() }
        }
    }

    /**
     * The AddDeviceRequest object is handed to localStore.addDevice as is; no field is filled in
     * or checked here. The AddDeviceDTO in the reply is the only outcome the caller gets, wrapped
     * by apiCall.
     */
    override suspend fun addDevice(request: AddDeviceRequest): ResponseWrapper<i0_2<AddDeviceDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            AddDeviceTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.addDevice(request) }
        }
    }

    /**
     * Fetches the full business activity code set through localStore.getBusinessActivityCodes with
     * no filter. It is the argument-free counterpart of getBusinessActivityCode(activityCode) and
     * returns the same DTO type.
     */
    override suspend fun getBusinessActivityCodes(): ResponseWrapper<i0_2<BusinessActivityCodeDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("mock_jsons/business_activity_code_success")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            BusinessActivityCodeType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getBusinessActivityCodes() }
        }
    }

    /**
     * Reads personal info for an explicit id via localStore.getPersonalInfo.
     * getPersonalInfoCurrent returns the same PersonalInfoDTO without taking any id, so the choice
     * between them decides whether the caller or the remote side picks the record.
     */
    override suspend fun getPersonalInfo(id: String): ResponseWrapper<i0_2<PersonalInfoDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            PersonalInfoTypeTokenAlt().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getPersonalInfo(id) }
        }
    }

    /**
     * The request is sent through sendObjectCodeData, resolved from this class's scope rather than
     * from localStore. The reply is a SendObjectCodeDTO, a different type from the ObjectCodeDTO
     * returned by the object code lookups, so it cannot stand in for a fresh lookup result.
     */
    override suspend fun sendObjectCode(request: ObjectCodeRequest): ResponseWrapper<i0_2<SendObjectCodeDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            SendObjectCodeType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { sendObjectCodeData(request) }
        }
    }

    /**
     * The whole user list comes from getUsers, an unqualified helper, as one GetUserListResponse.
     * A single user's details need a separate getUserDetail(userId) call, which goes through
     * localStore instead.
     */
    override suspend fun getUserList(): ResponseWrapper<i0_2<GetUserListResponse>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            UserListType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { getUsers() }
        }
    }

    /**
     * Passes the CheckSignStatusRequest to checkTaxSignStatus, an unqualified helper.
     * getContractSignStatus accepts the same request type, so one request value can drive both
     * checks. The replies differ, though: this one is TaxSignStatusDTO and the contract check
     * returns ContractSignStatusDTO.
     */
    override suspend fun getTaxSignStatus(request: CheckSignStatusRequest): ResponseWrapper<i0_2<TaxSignStatusDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            TaxSignStatusType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { checkTaxSignStatus(request) }
        }
    }

    /**
     * No id is sent: localStore.getPersonalInfoCurrent is called bare, so the remote side decides
     * whose record is returned. The reply has the same PersonalInfoDTO shape as
     * getPersonalInfo(id) and submitPersonalInfo.
     */
    override suspend fun getPersonalInfoCurrent(): ResponseWrapper<i0_2<PersonalInfoDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("mock_jsons/soft_pos/personal_info_success")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            PersonalInfoTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getPersonalInfoCurrent() }
        }
    }

    /**
     * Retrieves the request list through localStore.getRequestList with no paging or filter
     * arguments. Whatever the remote method returns arrives in a single RequestListDTO.
     */
    override suspend fun getRequestList(): ResponseWrapper<i0_2<RequestListDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            RequestListTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getRequestList() }
        }
    }

    /**
     * Calls localStore.addMerchant with a named argument. If the parameter in PelneLinService is
     * renamed, this line stops compiling instead of silently binding the wrong value. The new
     * merchant comes back as one MerchantDTO and is not merged into any list here.
     */
    override suspend fun addMerchant(request: AddNewMerchantRequest): ResponseWrapper<i0_2<MerchantDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            MerchantTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.addMerchant(request = request) }
        }
    }

    /**
     * Sends no arguments and returns the reply of signContract, an unqualified helper rather than
     * a localStore method, typed as SignContactDTO. Any input that helper needs must already be
     * available where it is defined, since nothing is passed from here.
     */
    override suspend fun getSignContact(): ResponseWrapper<i0_2<SignContactDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            SignContactType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { signContract() }
        }
    }

    /**
     * The activation request is forwarded with a named argument to localStore.activateUser, so the
     * parameter names on both sides must stay aligned. The outcome is reported as ActivateUserDTO
     * inside apiCall's wrapper.
     */
    override suspend fun activateUser(request: ActivateUserRequest): ResponseWrapper<i0_2<ActivateUserDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            ActivateUserTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.activateUser(request = request) }
        }
    }

    /**
     * Creates a user from an AddNewUserRequest via localStore.addUser. The created user is
     * returned as UserDetailDTO, the same shape getUserDetail yields.
     */
    override suspend fun addUser(request: AddNewUserRequest): ResponseWrapper<i0_2<UserDetailDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            UserDetailTypeTokenAlt().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.addUser(request = request) }
        }
    }

    /**
     * Reuses AddNewUserRequest for edits. userId is bound to the remote parameter named id, and
     * the request to request, both by name. Swapping the two arguments here would not compile,
     * because id and request have different types.
     */
    override suspend fun updateUser(
        userId: String,
        request: AddNewUserRequest
    ): ResponseWrapper<i0_2<UserDetailDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            UserDetailTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.updateUser(id = userId, request = request) }
        }
    }

    /**
     * Shares CheckSignStatusRequest with getTaxSignStatus but calls checkContractSignStatus, an
     * unqualified helper. The reply is ContractSignStatusDTO, so tax and contract signing progress
     * are tracked as separate results.
     */
    override suspend fun getContractSignStatus(request: CheckSignStatusRequest): ResponseWrapper<i0_2<ContractSignStatusDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            ContractSignStatusType().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {

            apiCall { checkContractSignStatus(request) }
        }
    }

    /**
     * The items list is passed whole to localStore.checkActivityCodes. No empty-list shortcut
     * exists here, so an empty list still reaches the remote method. The reply is a list of
     * ActivityCodeCheckDTO, and nothing in this method pairs reply entries with request items by
     * position or count, so that matching is left to the caller.
     */
    override suspend fun checkActivityCodes(items: List<ActivityCodeCheckRequestItem>): ResponseWrapper<i0_2<List<ActivityCodeCheckDTO>>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            ActivityCodeCheckTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.checkActivityCodes(items) }
        }
    }

    /**
     * Asks localStore.getSubmitStatus for submission progress with no arguments. This is the third
     * StatusDTO source besides getStatus and getStatusReport.
     */
    override suspend fun getSubmitStatus(): ResponseWrapper<i0_2<StatusDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            StatusTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getSubmitStatus() }
        }
    }

    /**
     * key is forwarded unchanged to localStore.getObjectCodeByKey; an empty key is not filtered
     * here. The reply has the same ObjectCodeDTO type as the filterless getObjectCodes and the
     * BPID lookup.
     */
    override suspend fun getObjectCodeByKey(key: String): ResponseWrapper<i0_2<ObjectCodeDTO>> {
        return if ("mock" == "mocka") {
            try {
                val mockData = api.readMockJson("")
                ResponseWrapper.Success(
                    i0_2.success(
                        Gson().fromJson(
                            mockData,
                            ObjectCodeTypeToken().type
                        )
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        message = e.localizedMessage
                    )
                )
            }
        } else {
            apiCall { localStore.getObjectCodeByKey(key) }
        }
    }
    /**
     * Expression-bodied: the object code goes straight to localStore.clearObjectCode inside
     * apiCall with no alternate branch. Success carries only a raw ResponseBody, so no parsed
     * confirmation is available.
     */
    override suspend fun clearObjectCode(objectCode: String): ResponseWrapper<i0_2<ResponseBody>> =
        apiCall { localStore.clearObjectCode(objectCode) }

    /**
     * Expression-bodied delegation with bpid passed as is to localStore.getObjectCodeByBPID. It
     * yields the same ObjectCodeDTO type as the key-based lookup.
     */
    override suspend fun getObjectCodeByBPID(bpid: String): ResponseWrapper<i0_2<ObjectCodeDTO>> =
        apiCall { localStore.getObjectCodeByBPID(bpid) }

    /**
     * Only fileName is sent to localStore.downloadFileByUrl; fileUri, possibly null, is never sent
     * and is carried into DownloadedFile unchanged. Constructor arguments are evaluated first, so
     * the DownloadedFile is built only once apiCall has returned. If apiCall returns an error
     * wrapper, a DownloadedFile is still created around it, so callers must check that wrapper
     * before relying on the uri.
     */
    override suspend fun downloadFileByUrl(fileName: String, fileUri: android.net.Uri?): DownloadedFile =
        DownloadedFile(fileName, fileUri, apiCall { localStore.downloadFileByUrl(fileName) })
}
