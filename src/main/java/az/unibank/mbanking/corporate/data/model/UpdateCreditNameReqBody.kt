/*
 * Request body Gson writes as JSON with agrNo, branch and creditName; all three are non-null, so
 * each must be supplied.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class UpdateCreditNameReqBody(
    @JsonFieldName("agrNo")
    val agrNo: String,
    @JsonFieldName("branch")
    val branch: String,
    @JsonFieldName("creditName")
    val creditName: String
)
