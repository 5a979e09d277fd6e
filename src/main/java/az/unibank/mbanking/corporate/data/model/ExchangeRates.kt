/*
 * Holds one exchange rate entry mapped by Gson from the same-named JSON keys; every field is
 * nullable and mutable, and each defaults to null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class ExchangeRates(
    @b_2("rateTypeCode")
    var rateTypeCode: String? = null,
    @b_2("currencyCode")
    var currencyCode: String? = null,
    @b_2("busy")
    var busy: Boolean? = null,
    @b_2("rateAmount")
    var rateAmount: Double? = null,
    @b_2("timestamp")
    var timestamp: Long? = null,
    @b_2("delta")
    var delta: Double? = null
)
