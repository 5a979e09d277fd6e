/*
 * Describes one deposit history operation read from JSON by Gson. Every field is nullable with a
 * null default, so missing keys stay null; note agrNo is an Int while curNo is a String.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DepositHistoryItem(
    @JsonFieldName("agrNo")
    var agrNo: Int? = null,
    @JsonFieldName("amount")
    var amount: Double? = null,
    @JsonFieldName("branch")
    var branch: String? = null,
    @JsonFieldName("contractNumber")
    var contractNumber: String? = null,
    @JsonFieldName("curCode")
    var curCode: String? = null,
    @JsonFieldName("curNo")
    var curNo: String? = null,
    @JsonFieldName("opDate")
    var opDate: String? = null,
    @JsonFieldName("typeOp")
    var typeOp: String? = null,
)
