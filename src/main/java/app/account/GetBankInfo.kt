/*
 * Fetches bank info for one bank code into the view model's bankInfoState, setting a loading state
 * first.
 */
package app.account

import app.corporate.remote.bankInfoCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun getBankInfo(viewModel: AccountViewModel, bankCode : String){
    viewModel.bankInfoState.value = Resource.loading()
    // Loading stays visible until the Resource returned by getResult replaces it.
    viewModel.bankInfoState.value = viewModel.repository.getResult {
        bankInfoCoroutine(viewModel.repository, bankCode)
    }
}
