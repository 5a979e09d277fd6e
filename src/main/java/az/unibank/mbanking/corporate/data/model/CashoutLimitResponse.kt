/*
 * Cash-out limit entry read from JSON, where the limit is a nullable Double and the id an Int.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CashoutLimitResponse(
    @field:JsonFieldName("companyType") val companyType: String?,
    @field:JsonFieldName("id") val id: Int?,
    @field:JsonFieldName("limit") val limit: Double?,
    @field:JsonFieldName("name") val name: String?
)
