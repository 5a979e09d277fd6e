/*
 * Wraps the exchangeRates JSON array in a mutable list, which defaults to empty.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class ExchangeRatesResult(
    @b_2("exchangeRates")
    var exchangeRates: MutableList<ExchangeRates> = mutableListOf()
)
