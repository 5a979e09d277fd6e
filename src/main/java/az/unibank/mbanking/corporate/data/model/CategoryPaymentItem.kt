/*
 * Payment category entry read from JSON by Gson, with every property a var defaulting to null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * The position value is kept exactly as received; nothing here sorts or checks it.
 */
data class CategoryPaymentItem(
    @field:JsonFieldName("category") var category: String? = null,
    @field:JsonFieldName("displayName") var displayName: String? = null,
    @field:JsonFieldName("icon") var icon: String? = null,
    @field:JsonFieldName("id") var id: Int? = null,
    @field:JsonFieldName("position") var position: Int? = null
) : Serializable
