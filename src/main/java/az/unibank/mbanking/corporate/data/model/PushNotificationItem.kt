/*
 * Gson maps a notification's title, subtitle and body from JSON, and as a data class two items are
 * equal when all three match.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class PushNotificationItem(
    @JsonFieldName("subtitle")
    var subtitle: String? = null,
    @JsonFieldName("body")
    var body: String? = null,
    @JsonFieldName("title")
    var title: String? = null
)
