/*
 * Gson-mapped account number, payment method and transaction id; none are required, so callers
 * must handle nulls.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName

data class PaymentAuthData(
    @SerializedName("bankAccountNumber") val bankAccountNumber: String?,
    @SerializedName("paymentMethod") val paymentMethod: String?,
    @SerializedName("transactionId") val transactionId: String?
)
