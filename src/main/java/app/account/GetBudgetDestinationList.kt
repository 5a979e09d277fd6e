/*
 * Fetches the budget destination list into budgetLevelsState, the same state that
 * getBudgetLevelList writes.
 */
package app.account

import app.corporate.remote.BudgetDestinationListCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun getBudgetDestinationList(viewModel: AccountViewModel){
    viewModel.budgetLevelsState.value = Resource.loading()
    // If both functions run, whichever result is assigned later overwrites the other.
    viewModel.budgetLevelsState.value = viewModel.repository.getResult {
        BudgetDestinationListCoroutine(viewModel.repository)()
    }
}
