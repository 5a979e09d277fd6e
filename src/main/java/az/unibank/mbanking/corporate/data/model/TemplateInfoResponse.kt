/*
 * Holds a Gson-mapped template summary: its id, its name and its list of payment history detail
 * items, all defaulting to null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class TemplateInfoResponse(
    @b_2("details")
    var details: ArrayList<PaymentHistoryDetailItem>? = null,
    @b_2("tempId")
    var tempId: Int? = null,
    @b_2("templateName")
    var templateName: String? = null,
)
