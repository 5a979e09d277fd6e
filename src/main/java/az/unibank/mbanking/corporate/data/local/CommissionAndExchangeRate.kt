/*
 * Bundles a raw Gson JsonObject commission result with a typed exchange-rate response; either may
 * be null.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.ExchangeRateResponse
import com.google.gson.JsonObject

data class CommissionAndExchangeRate(
    val commissionResult: JsonObject? = null,
    val exchangeRateResult: ExchangeRateResponse? = null
)
