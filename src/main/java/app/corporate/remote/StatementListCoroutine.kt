/*
 * Fetches one page of an account statement and passes the account number, date range, language,
 * page, size and option to the service in that order.
 */
package app.corporate.remote

suspend fun statementListCoroutine(
    dao: AccountDao,
    accountNumber: String,
    startDate: String,
    endDate: String,
    language: String,
    page: Int,
    size: Int,
    option: String
) = dao.service.getAccountStatement(accountNumber, startDate, endDate, language, page, size, option)
