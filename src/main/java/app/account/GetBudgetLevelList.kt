/*
 * Fetches the budget level list into budgetLevelsState, which it shares with
 * getBudgetDestinationList.
 */
package app.account

import app.corporate.remote.BudgetLevelListCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun getBudgetLevelList(viewModel: AccountViewModel){
    viewModel.budgetLevelsState.value = Resource.loading()
    // Loading remains until the Resource from invoking the constructed call replaces it.
    viewModel.budgetLevelsState.value = viewModel.repository.getResult {
        BudgetLevelListCall(viewModel.repository)()
    }
}
