/*
 * Carries a company entry with description, type, registration type and workflow template id, all
 * optional strings that Gson fills from the JSON keys named in the annotations.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CompanyItem(
    @JsonFieldName("companyName")
    var companyName: String? = null,
    @JsonFieldName("description")
    var description: String? = null,
    @JsonFieldName("type")
    var type: String? = null,
    @JsonFieldName("tin")
    var tin: String? = null,
    @JsonFieldName("registrationType")
    var registrationType: String? = null,
    @JsonFieldName("wfTemplateId")
    var wfTemplateId: String? = null,
)
