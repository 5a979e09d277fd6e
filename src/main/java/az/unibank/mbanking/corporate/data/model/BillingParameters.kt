package az.unibank.mbanking.corporate.data.model

import serialization.JsonFieldName

/**
 * paramName has no default, so callers must pass it explicitly, even as null.
 */
data class BillingParameters(
        @JsonFieldName("billingParameterValue")
        val billingParameterValue: BillingParameterValue? = null,
        @JsonFieldName("paramName")
        val paramName: String?
)
