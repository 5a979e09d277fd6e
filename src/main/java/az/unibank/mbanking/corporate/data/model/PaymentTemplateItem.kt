/*
 * Gson maps a JSON payment template onto these properties by their annotated keys, and any key
 * missing from the JSON leaves its property null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * deleted is typed Int, so Gson needs a JSON number there and not a boolean.
 */
data class PaymentTemplateItem(
    @JsonFieldName("amount")
    var amount: Double? = null,
    @JsonFieldName("companyName")
    var companyName: String? = null,
    @JsonFieldName("created")
    var created: String? = null,
    @JsonFieldName("currency")
    var currency: String? = null,
    @JsonFieldName("deleted")
    var deleted: Int? = null,
    @JsonFieldName("taxNumber")
    var taxNumber: String? = null,
    @JsonFieldName("tempId")
    var tempId: String? = null,
    @JsonFieldName("templateName")
    var templateName: String? = null
)
