/*
 * Maps getVatAccount onto the service's getBudgetDestAccountInn call, adding nothing.
 */
package app.corporate.remote

suspend fun AccountDao.getVatAccount() = service.getBudgetDestAccountInn()
