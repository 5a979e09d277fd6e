/*
 * Runs the add-merchant repository call for AddNewMerchantVM and turns its result into screen
 * state: either outcome first sets Loading(false), then posts Error with the error model or
 * AddNewMerchantSuccess with the response body, which may be null.
 */
package addmerchant.ui

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.AddNewMerchantRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM

suspend fun AddNewMerchantVM.addNewMerchant(request: AddNewMerchantRequest) {
    when (val response = repository.addMerchant(request)) {
        is ResponseWrapper.Error -> {
            // Loading(false) is posted before the result, so the fragment's continue button leaves
            // its loading look even on failure.
            mutableState.value = AddNewMerchantState.Loading(false)
            mutableState.value = AddNewMerchantState.Error(response.error)
        }
        is ResponseWrapper.Success -> {
            mutableState.value = AddNewMerchantState.Loading(false)
            mutableState.value = AddNewMerchantState.AddNewMerchantSuccess(response.value?.body())
        }
    }
}
