package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every property is non-null with no default, so each must be given at construction. Serializing
 * it also serializes each of these fields.
 */
data class CreditOrderResponse(
    @JsonFieldName("amount")
    var amount: Float,
    @JsonFieldName("createdDate")
    var createdDate: String,
    @JsonFieldName("agrNo")
    var currency: String,
    @JsonFieldName("agrNo")
    var id: Int,
    @JsonFieldName("agrNo")
    var phone: String,
    @JsonFieldName("agrNo")
    var status: String,
    @JsonFieldName("agrNo")
    var taxNumber: String,
    @JsonFieldName("agrNo")
    var updatedDate: String,
) : Serializable
