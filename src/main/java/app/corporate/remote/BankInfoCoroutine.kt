/*
 * Fetches bank information for one account number through the account DAO's service and returns
 * that call's result as is.
 */
package app.corporate.remote

suspend fun bankInfoCoroutine(dao: AccountDao, accountNumber: String) = dao.service.getBankInfo(accountNumber)
