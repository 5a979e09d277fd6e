/*
 * Response holding one key value, read from JSON by Gson.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CardPinChangeResponse(
    @field:JsonFieldName("key") val key: String?,
)
