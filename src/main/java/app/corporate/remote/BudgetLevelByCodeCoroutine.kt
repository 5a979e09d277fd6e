/*
 * Calling invoke() fetches the budget level for the stored code through dao.service.
 */
package app.corporate.remote

class BudgetLevelByCodeCoroutine(val dao: AccountDao, val code: String) {
    suspend operator fun invoke() = dao.service.getBudgetLevel(code)
}
