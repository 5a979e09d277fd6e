/*
 * Fetches budget levels through the account service as a suspend call with no parameters.
 */
package app.corporate.remote

class BudgetLevelListCall(private val dao: AccountDao) {

    suspend operator fun invoke() = dao.service.getBudgetLevels()

}
