package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.AccountInfo

class AccountDao(val service: AccountApi) : BaseDataSourceCorp() {

    /**
     * The getAccountInfo response is wrapped into a Resource by getResult.
     */
    suspend fun getAccountInfoById(id: String): Resource<AccountInfo> =
        getResult { service.getAccountInfo(id) }
}
