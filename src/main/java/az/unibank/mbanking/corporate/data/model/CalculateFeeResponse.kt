/*
 * Holds a calculated amount, its fee and the method name, and can give their total.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b

data class CalculateFeeResponse(
    @b("amount")
    val amount: Double,

    @b("fee")
    val fee: Double,

    @b("feeCalculationMethod")
    val feeCalculationMethod: String,
) {
    /**
     * For example, an amount of 100.0 with a fee of 1.5 gives 101.5.
     */
    fun totalAmount(): Double {
        return amount + fee
    }
}
