/*
 * Forwards the prepared exchange rate request body unchanged to the payment service's rate lookup
 * and returns its result.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.ExchangeRateRequestBody

class CalculateExchangeRateCall(
    private val dao: PaymentDao,
    private val exchangeRequest: ExchangeRateRequestBody,
) {
    suspend operator fun invoke() = dao.service.getExchangeRate(exchangeRequest)

}
