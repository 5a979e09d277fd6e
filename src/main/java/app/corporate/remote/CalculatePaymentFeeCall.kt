/*
 * Forwards a prepared fee request unchanged to the payment service to get the payment fee.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CalculateFeeRequest

class CalculatePaymentFeeCall(private val dao: PaymentDao, private val feeRequest: CalculateFeeRequest) {
    suspend operator fun invoke() = dao.service.calculateFee(feeRequest)
}
