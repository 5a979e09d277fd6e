/*
 * Request body pairing a card number with a PIN, serialized by Gson under the annotated keys.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CardPinChangeRequest(
    @field:JsonFieldName("cardNumber") val cardNumber: String?,
    @field:JsonFieldName("pin") val pin: String?
)
