/*
 * Calling invoke() fetches budget destination accounts for the stored type through dao.service.
 */
package app.corporate.remote

class BudgetAccountListCoroutine(val dao: AccountDao, val type: Int) {
    suspend operator fun invoke() = dao.service.getBudgetDestAccounts(type)
}
