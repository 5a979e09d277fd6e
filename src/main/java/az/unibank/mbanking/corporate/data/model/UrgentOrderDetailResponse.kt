/*
 * Holds the currency and fee read from an urgent order detail response; either is null when its
 * key is absent.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class UrgentOrderDetailResponse(
    @JsonFieldName("currency")
    val currency: String?,
    @JsonFieldName("fee")
    val fee: Double?
)
