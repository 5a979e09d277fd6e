/*
 * Gathers the data a budget transfer form needs and publishes one combined result on the view
 * model's budgetTransferState. The load extension starts async lookups for the source account,
 * budget level, budget destination and VAT account, each only when its flag and the template's
 * value allow, then awaits them all. A result with status 1 supplies its data, and any other
 * status writes an error to the state. The state goes from loading to either an error or a success
 * carrying a BudgetTransferSenderReceiver built from whatever was loaded.
 */
package app.account

import app.corporate.remote.BudgetDestinationByCodeCoroutine
import app.corporate.remote.BudgetLevelByCodeCoroutine
import app.corporate.remote.Resource
import app.corporate.remote.getVatAccount
import kotlinx.coroutines.async
import az.unibank.mbanking.corporate.data.local.BudgetTransferSenderReceiver
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.BudgetAccountItem
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class BudgetTransferDataLoader(
    private val viewModel: AccountViewModel,
    private val templateDetail: TemplateDetailResponse?,
    private val transferType: Int?,
    private val fromTemplate: Boolean,
    private val loadSourceAccount: Boolean,
    private val loadBudgetLevel: Boolean,
    private val loadBudgetDestination: Boolean,
) {
    /**
     * Declared on CoroutineScope so the async calls below start in the caller's scope and run side
     * by side, while the awaits further down suspend until each one finishes.
     */
    suspend fun CoroutineScope.load() {
        viewModel.budgetTransferState.value = Resource.Factory.loading()
        var deferredAccountInfo: Deferred<Resource<AccountInfo>>? = null
        var deferredBudgetLevel: Deferred<Resource<BudgetLevelItem>>? = null
        var deferredBudgetDestination: Deferred<Resource<BudgetLevelItem>>? = null
        var deferredBudgetAccounts: Deferred<Resource<BudgetAccountItem>>? = null

        // A null template skips the account, level and destination lookups, leaving only the VAT
        // account request in the run branch.
        templateDetail?.let { template ->
            if (loadSourceAccount) {
                val accountId = template.transferDto?.transferSource?.accountId
                // A missing account id skips the request, so accountInfo later stays null and no
                // error is raised.
                if (accountId != null) {
                    deferredAccountInfo = async {
                        viewModel.repository.getAccountById(accountId)
                    }
                }
            }
            if (loadBudgetLevel) {
                val budgetLevelCode = template.transferDto?.budgetTransfer?.budgetLevelCode
                if (budgetLevelCode != null) {
                    deferredBudgetLevel = async {
                        viewModel.repository.getResult { BudgetLevelByCodeCoroutine(viewModel.repository, budgetLevelCode)() }
                    }
                }
            }
            if (loadBudgetDestination) {
                val budgetDestinationCode = template.transferDto?.budgetTransfer?.budgetDestinationCode
                if (budgetDestinationCode != null) {
                    deferredBudgetDestination = async {
                        viewModel.repository.getResult { BudgetDestinationByCodeCoroutine(viewModel.repository, budgetDestinationCode)() }
                    }
                }
            }
            // The VAT account is requested only when transferType is 5 and fromTemplate is set;
            // the run branch repeats this check so the request happens with or without a template.
            if (transferType == 5 && fromTemplate) {
                deferredBudgetAccounts = async {
                    viewModel.repository.getResult { viewModel.repository.getVatAccount() }
                }
            }
        } ?: run {
            if (transferType == 5 && fromTemplate) {
                deferredBudgetAccounts = async {
                    viewModel.repository.getResult { viewModel.repository.getVatAccount() }
                }
            }
        }

        // Every request is already running, so these awaits take about as long as the slowest one;
        // a request that was never started leaves its result null.
        val accountResult = deferredAccountInfo?.await()
        val accountsResult = deferredBudgetAccounts?.await()
        val levelResult = deferredBudgetLevel?.await()
        val destinationResult = deferredBudgetDestination?.await()

        // Any non-success result is published as an error and contributes no data
        val accountInfo = when {
            // Null means the request was skipped, so it counts as neither success nor failure.
            accountResult == null -> null
            accountResult.status == 1 -> accountResult.data
            else -> {
                viewModel.budgetTransferState.value = Resource(2, null, accountResult.error)
                null
            }
        }

        val accountItem = when {
            accountsResult == null -> null
            accountsResult.status == 1 -> accountsResult.data
            else -> {
                viewModel.budgetTransferState.value = Resource(2, null, accountsResult.error)
                null
            }
        }

        val budgetLevel = when {
            levelResult == null -> null
            levelResult.status == 1 -> levelResult.data
            else -> {
                viewModel.budgetTransferState.value = Resource(2, null, levelResult.error)
                null
            }
        }

        val budgetDestination = when {
            destinationResult == null -> null
            destinationResult.status == 1 -> destinationResult.data
            else -> {
                viewModel.budgetTransferState.value = Resource(2, null, destinationResult.error)
                null
            }
        }

        val sender = BudgetTransferSenderReceiver(accountInfo, accountItem, budgetLevel, budgetDestination)
        // This check runs after all four results are examined, so every failure has already
        // written its error. When several fail, the last one written wins: if level and
        // destination both fail, the destination error stays. With all flags off, every part is
        // null and a success with an empty sender is still published.
        if (viewModel.budgetTransferState.value?.status == 2) return
        viewModel.budgetTransferState.value = Resource(1, sender, null)
    }
}
