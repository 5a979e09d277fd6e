/*
 * Exposes the SoftPosApi endpoints as suspend functions, passing each call, with its arguments
 * unchanged, inside a lambda to handleNetwork. The class holds no state besides the injected API,
 * so it imposes no order of calls itself, and each method's result type is whatever handleNetwork
 * infers for that call.
 */
package repositories

import api.SoftPosApi
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.AddNewMerchantRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser.AddNewUserRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserRequest

/**
 * The API comes in through the constructor, so callers choose the implementation; it is the only
 * field.
 */
class PelneLinRepositoryImpl(private val pelneLinApi: SoftPosApi) {

    suspend fun getPersonalInformation() =
        handleNetwork { pelneLinApi.getPersonalInformation() }

    suspend fun activateUser(request: ActivateUserRequest) =
        handleNetwork { pelneLinApi.activateUser(request) }

    /**
     * userId is passed separately from the body, and the body reuses the AddNewUserRequest type
     * that addNewUser takes.
     */
    suspend fun updateUser(
        userId: String,
        request: AddNewUserRequest
    ) =
        handleNetwork { pelneLinApi.updateUser(userId, request) }

    suspend fun addDevice(request: AddDeviceRequest) =
        handleNetwork { pelneLinApi.addDevice(request) }

    suspend fun getRequests() =
        handleNetwork { pelneLinApi.getRequests() }

    suspend fun addNewMerchant(request: AddNewMerchantRequest) =
        handleNetwork { pelneLinApi.addNewMerchant(request) }

    suspend fun getStaticBusinessActivityCodes(code: String) =
        handleNetwork { pelneLinApi.getStaticBusinessActivityCodes(code) }

    suspend fun addNewUser(request: AddNewUserRequest) =
        handleNetwork { pelneLinApi.addNewUser(request) }

    suspend fun getStaticObjectCodeData(key: String) =
        handleNetwork { pelneLinApi.getStaticObjectCodeData(key) }

    suspend fun backTo() =
        handleNetwork { pelneLinApi.backTo() }

    suspend fun getStaticPersonalInformation(id: String) =
        handleNetwork { pelneLinApi.getStaticPersonalInformation(id) }

    suspend fun cancelRequest() =
        handleNetwork { pelneLinApi.cancelRequest() }

    suspend fun getStatus() =
        handleNetwork { pelneLinApi.getStatus() }

    /**
     * The whole list is forwarded in one call, not one request per code.
     */
    suspend fun checkActivityCode(activityCodes: List<String>) =
        handleNetwork { pelneLinApi.checkActivityCode(activityCodes) }

    suspend fun getTaxCode() =
        handleNetwork { pelneLinApi.getTaxCode() }
}
