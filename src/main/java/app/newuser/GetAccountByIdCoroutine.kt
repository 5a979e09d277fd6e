/*
 * Looks up account info by id and reports it as view state: Loading(true) before the call,
 * Loading(false) after, then success or error.
 */
package app.newuser

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserVM
import az.unibank.mbanking.corporate.data.model.AccountInfo
import retrofit2.Response

suspend fun AddNewUserVM.getAccountByIdCoroutine(accountId: String){
    mutableState.value = NewUserState.Loading(true)
    val response = pelneLinRepository.getAccountInfo(accountId)

    when (response) {
        is ResponseWrapper.Success<*> -> {
            mutableState.value = NewUserState.Loading(false)
            // The success value is cast to a nullable Retrofit Response; a null value or null body
            // leaves accountInfo null, which is still published as success.
            val data = response.value as Response<*>?
            accountInfo = data?.body() as AccountInfo?
            mutableState.value = NewUserState.GetAccountByIdSuccess(accountInfo)
        }
        is ResponseWrapper.Error -> {
            mutableState.value = NewUserState.Loading(false)
            mutableState.value = NewUserState.Error(response.error)
        }
    }
}
