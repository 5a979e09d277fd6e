/*
 * Owner contact details, email and full name, each null when the JSON omits it.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CustomerOwner(
    @JsonFieldName("email")
    var email: String? = null,
    @JsonFieldName("fullName")
    var fullName: String? = null,
)
