/*
 * Holds one company record as read by Gson, each nullable property bound to the JSON key named in
 * its annotation.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every parameter has a default, so asanNumber and customerOwner start as empty objects rather
 * than null.
 */
data class Company(
    @JsonFieldName("asanNumber")
    var asanNumber: AsanNumber? = AsanNumber(),
    @JsonFieldName("companyAddress")
    var companyAddress: String? = null,
    @JsonFieldName("companyName")
    var companyName: String? = null,
    @JsonFieldName("id")
    var id: Int? = null,
    @JsonFieldName("signType")
    var signType: String? = null,
    @JsonFieldName("tin")
    var tin: String? = null,
    @JsonFieldName("customerOwner")
    var customerOwner: CustomerOwner? = CustomerOwner(),
    @JsonFieldName("customerNumber")
    var customerNumber: String? = null,
)
