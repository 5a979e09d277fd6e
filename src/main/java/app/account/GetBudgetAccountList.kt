/*
 * Fetches the budget accounts of one budget type into the view model's budgetAccountsState.
 */
package app.account

import app.corporate.remote.BudgetAccountListCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun getBudgetAccountList(viewModel: AccountViewModel,budgetType : Int){
    viewModel.budgetAccountsState.value = Resource.loading()
    // The trailing () invokes the constructed object, and its result replaces the loading state.
    viewModel.budgetAccountsState.value = viewModel.repository.getResult {
        BudgetAccountListCoroutine(viewModel.repository, budgetType)()
    }
}
