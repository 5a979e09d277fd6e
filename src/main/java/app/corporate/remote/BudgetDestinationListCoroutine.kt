/*
 * Calling invoke() fetches the budget destination list through dao.service and takes no
 * parameters.
 */
package app.corporate.remote

class BudgetDestinationListCoroutine(val dao: AccountDao) {
    suspend operator fun invoke() = dao.service.getBudgetDestinations()
}
