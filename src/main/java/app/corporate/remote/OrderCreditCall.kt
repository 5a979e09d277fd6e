/*
 * Submits a prepared credit order body to the credit service to create a credit order.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CreditOrderReqBody

class OrderCreditCall(
    private val dao: CreditDao,
    private val orderRequest: CreditOrderReqBody,
) {
    suspend operator fun invoke() =
        dao.service.createCreditOrder(orderRequest)


}
