/*
 * A titled entry with two URIs and key-value rows, all typed non-null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName

data class PaymentHistoryDetailItem(
    @SerializedName("downloadUri") val downloadUri: String,
    @SerializedName("fileUri") val fileUri: String,
    @SerializedName("items") val items: List<Item>,
    @SerializedName("title") val title: String
) {
    /**
     * One key-value row; Gson may still leave non-null fields null.
     */
    data class Item(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String
    )
}
