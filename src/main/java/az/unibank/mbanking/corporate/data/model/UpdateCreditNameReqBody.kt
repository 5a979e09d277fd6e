package az.unibank.mbanking.corporate.data.model

import json.JsonFieldName

/**
 * All fields are non-null, so every one must be supplied.
 */
data class UpdateCreditNameReqBody(
    @JsonFieldName("agrNo")
    val agrNo: String,
    @JsonFieldName("branch")
    val branch: String,
    @JsonFieldName("creditName")
    val creditName: String
)
