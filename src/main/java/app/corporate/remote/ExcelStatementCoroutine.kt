/*
 * Downloads an Excel account statement by passing the account number, date range and language to
 * the account service.
 */
package app.corporate.remote

suspend fun excelStatementCoroutine(
    dao: AccountDao,
    accountNumber: String,
    startDate: String,
    endDate: String,
    language: String
) = dao.service.downloadAccountExcel(accountNumber, startDate, endDate, language)
