/*
 * Holds paging details Gson reads from the annotated JSON keys; every field is nullable, and
 * Serializable lets instances be Java-serialized.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the other fields, sort defaults to a new Sort, not null.
 */
data class Pageable(
    @SerializedName("offset") var offset: Int? = null,
    @SerializedName("pageNumber") var pageNumber: Int? = null,
    @SerializedName("pageSize") var pageSize: Int? = null,
    @SerializedName("paged") var paged: Boolean? = null,
    @SerializedName("sort") var sort: Sort? = Sort(),
    @SerializedName("unpaged") var unpaged: Boolean? = null
): Serializable
