/*
 * Calling invoke() fetches one budget destination for the stored code through dao.service.
 */
package app.corporate.remote

class BudgetDestinationByCodeCoroutine(val dao: AccountDao, val code: String) {
    suspend operator fun invoke() = dao.service.getBudgetDestination(code)
}
