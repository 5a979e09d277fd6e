/*
 * Fetches the transfer destination's account details and returns the repository's getAccountInfo
 * Resource unchanged, passing a null id through as is.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

internal class DestinationAccountLoader(
    private val accountViewModel: AccountViewModel,
    private val accountId: String?
) {
    suspend operator fun invoke(): Resource<AccountInfo?> {
        val result = accountViewModel.repository.getAccountInfo(accountId)
        return result
    }
}
