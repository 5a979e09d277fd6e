/*
 * Defers one getMerchants call on the dao's service, passing the stored merchantId, possibly null,
 * unchanged.
 */
package app.corporate.remote

internal class GetMerchantsContinuation(
    private val dao: PaymentDao,
    private val merchantId: Int?
) {

    suspend operator fun invoke() = dao.service.getMerchants(merchantId)
}
