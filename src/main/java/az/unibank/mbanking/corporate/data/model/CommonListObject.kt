/*
 * Generic Gson envelope for one page of a list: content holds the items of type T, and the
 * remaining fields describe the page's position, size, sort and totals.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Serializable lets the page travel in a Bundle or Intent, but the T items must be serializable
 * too, or writing it fails.
 */
data class CommonListObject<T>(
    @JsonFieldName("content")
    val content: List<T>?,
    @JsonFieldName("empty")
    var empty: Boolean? = null,
    @JsonFieldName("first")
    var first: Boolean? = null,
    @JsonFieldName("last")
    var last: Boolean? = null,
    @JsonFieldName("number")
    var number: Int? = null,
    @JsonFieldName("numberOfElements")
    var numberOfElements: Int? = null,
    @JsonFieldName("size")
    var size: Int? = null,
    @JsonFieldName("sort")
    var sort: Sort? = Sort(),
    @JsonFieldName("totalElements")
    var totalElements: Int? = null,
    @JsonFieldName("totalPages")
    var totalPages: Int? = null
) : Serializable
