/*
 * Gson request body carrying a list of payments plus an optional description and optional
 * authorization data.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class MakePaymentRequest(

    @b_2("description")
    val description: String?,

    @b_2("payments")
    val payments: List<Payment>,
    @b_2("paymentAuthData")
    val paymentAuthData: PaymentAuthData?,
)
