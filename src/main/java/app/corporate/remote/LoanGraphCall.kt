/*
 * Fetches the credit graph for a loan number in the given currency.
 */
package app.corporate.remote

class LoanGraphCall(
    private val dao: CreditDao,
    private val loanNumber: String,
    private val currency: String,
) {
    suspend operator fun invoke() = dao.service.getCreditGraph(loanNumber, currency)

}
