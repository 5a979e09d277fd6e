/*
 * Posts the commission body, passing paymentOrderId as the path argument through named parameters.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CommissionReqBody

suspend fun PaymentDao.getCommission(paymentOrderId: String, body: CommissionReqBody) =
    service.postCommission(
        path = paymentOrderId,
        body = body
    )
