/*
 * Request body for a credit order, serialized to JSON by Gson with both amount and phone sent as
 * strings.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CreditOrderReqBody(
    @JsonFieldName("amount")
    val amount: String,
    @JsonFieldName("phone")
    val phone: String,
)
