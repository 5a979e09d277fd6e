/*
 * Holds a card order result parsed from JSON by Gson, which reads each backing field under its
 * annotated key; every property is nullable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java object serialization; Gson ignores
 * that interface.
 */
data class CardOrderResponse(
    @field:JsonFieldName("accountId") val accountId: String?,
    @field:JsonFieldName("commission") val commission: Double?,
    @field:JsonFieldName("createdDate") val createdDate: String?,
    @field:JsonFieldName("currency") val currency: String?,
    @field:JsonFieldName("embossName") val embossName: String?,
    @field:JsonFieldName("id") val id: Int?,
    @field:JsonFieldName("riskLevel") val riskLevel: String?,
    @field:JsonFieldName("secretWord") val secretWord: String?,
) : Serializable
