/*
 * Parses a response holding a read flag and an optional list of description texts, each wrapped in
 * a nested object.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class UpdateDescriptionResponse(
    @JsonFieldName("descriptionIsRead")
    val descriptionIsRead: Boolean,
    @JsonFieldName("descriptions")
    val descriptions: List<Description>?
) {
    data class Description(
        @JsonFieldName("description")
        val description: String
    )
}
