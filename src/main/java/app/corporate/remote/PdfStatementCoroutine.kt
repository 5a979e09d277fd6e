/*
 * Downloads a PDF account statement by passing the account number, date range and language to the
 * account service.
 */
package app.corporate.remote

suspend fun pdfStatementCoroutine(
    dao: AccountDao,
    accountNumber: String,
    startDate: String,
    endDate: String,
    language: String
) = dao.service.downloadAccountPdf(accountNumber, startDate, endDate, language)
