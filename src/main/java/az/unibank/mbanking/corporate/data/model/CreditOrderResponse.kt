/*
 * Holds the server's reply to a credit order, filled by Gson from the JSON keys named in each
 * annotation. Unlike the request, amount arrives as a Float, and Serializable lets instances pass
 * through Java serialization.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class CreditOrderResponse(
    @JsonFieldName("amount")
    var amount: Float,
    @JsonFieldName("createdDate")
    var createdDate: String,
    @JsonFieldName("currency")
    var currency: String,
    @JsonFieldName("id")
    var id: Int,
    @JsonFieldName("phone")
    var phone: String,
    @JsonFieldName("status")
    var status: String,
    @JsonFieldName("taxNumber")
    var taxNumber: String,
    @JsonFieldName("updatedDate")
    var updatedDate: String,
) : Serializable
