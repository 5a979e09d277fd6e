package az.unibank.mbanking.corporate.data.model

import json.JsonFieldName

/**
 * Request body; the value is serialized under the JSON key "password".
 */
data class VerifyPasswordReqBody(
    @JsonFieldName("password")
    val password: String
)
