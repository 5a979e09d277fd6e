/*
 * Gson-mapped fee amount and id, both nullable when keys are missing.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName

data class PaymentFee(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("id") val id: String?
)
