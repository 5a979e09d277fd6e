/*
 * When invoked, posts the stored JSON body for the payment type through the DAO's service and
 * returns its raw result.
 */
package app.corporate.remote

class CreatePaymentContinuation(
    private val dao: PaymentDao,
    private val paymentType: String,
    private val hashMap: com.google.gson.JsonObject
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.service.postToPath("IB800817", paymentType, hashMap)

    }
}
