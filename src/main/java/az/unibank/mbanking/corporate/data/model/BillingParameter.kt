/*
 * Describes one billing parameter parsed from JSON by Gson, carrying display and validation text
 * along with a nested list of BillingParameterValue items.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.ArrayList

data class BillingParameter(
        @JsonFieldName("billingParameterValues")
        val billingParameterValues: ArrayList<BillingParameterValue>?,
        @JsonFieldName("componentType")
        val componentType: String?,
        @JsonFieldName("conditionName")
        val conditionName: String?,
        @JsonFieldName("conditionValue")
        val conditionValue: String?,
        @JsonFieldName("displayOrder")
        val displayOrder: Int?,
        @JsonFieldName("id")
        val id: Int?,
        @JsonFieldName("paramName")
        val paramName: String?,
        @JsonFieldName("paymentAggregatorId")
        val paymentAggregatorId: Int?,
        @JsonFieldName("placeholder")
        val placeholder: String?,
        @JsonFieldName("regex")
        val regex: String?,
        @JsonFieldName("title")
        val title: String?
)
