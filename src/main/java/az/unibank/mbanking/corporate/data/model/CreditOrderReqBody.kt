package az.unibank.mbanking.corporate.data.model

import json.JsonFieldName

/**
 * Both fields are required, with no defaults. The amount travels as a String, not a number.
 */
data class CreditOrderReqBody(
    @JsonFieldName("amount")
    val amount: String,
    @JsonFieldName("phone")
    val phone: String,
)
