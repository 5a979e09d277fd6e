/*
 * Gson-mapped exchange result whose amountString pairs exchangedAmount with the destination
 * currency code.
 */
package az.unibank.mbanking.corporate.data.model

import app.dialog2.AppUtils
import com.google.gson.annotations.SerializedName as b_2

data class ExchangeRateResponse(
    @b_2("rate")
    var rate: Double? = null,
    @b_2("amount")
    var amount: Double? = null,
    @b_2("exchangedAmount")
    var exchangedAmount: Double? = null,
    @b_2("destinationCurrencyCode")
    var destinationCurrencyCode: String? = null,
    @b_2("isBuy")
    var isBuy: Boolean? = null
) {

    /**
     * JvmName avoids a JVM signature clash with getAmountString, to which this getter delegates.
     */
    val amountString: String @JvmName("amountStringValue") get() = getAmountString()

    fun getAmountString(): String {
        // A null exchangedAmount yields "0.00" plus the code; in either branch a null code becomes
        // empty, leaving a trailing space.
        return if (exchangedAmount != null) {
            AppUtils.formatAmount(exchangedAmount) + " " + (destinationCurrencyCode ?: "")
        } else {
            "0.00 ${destinationCurrencyCode ?: ""}"
        }
    }
}
