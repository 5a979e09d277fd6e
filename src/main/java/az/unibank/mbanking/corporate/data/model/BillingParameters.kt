/*
 * Pairs a parameter name with an optional BillingParameterValue, mapped to JSON through Gson.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class BillingParameters(
        @JsonFieldName("billingParameterValue")
        val billingParameterValue: BillingParameterValue? = null,
        @JsonFieldName("paramName")
        val paramName: String?
)
