/*
 * Mutable Gson-mapped body holding an amount, integer source and destination currency codes, and a
 * tax number.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class ExchangeRateRequestBody(
    @b_2("amount")
    var amount: Double? = null,
    @b_2("destCurrencyCode")
    var destCurrencyCode: Int? = null,
    @b_2("sourceCurrencyCode")
    var sourceCurrencyCode: Int? = null,
    @b_2("taxNumber")
    var taxNumber: String? = null
)
