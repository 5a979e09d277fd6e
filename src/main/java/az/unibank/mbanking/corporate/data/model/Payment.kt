/*
 * Gson-mapped payment id and amount; either may be null when absent.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("id") val id: String?,
    @SerializedName("paymentAmount") val paymentAmount: Double?
)
