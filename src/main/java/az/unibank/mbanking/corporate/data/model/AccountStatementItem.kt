/*
 * Serializable statement line whose nullable fields Gson fills from the JSON keys named in the
 * annotations; keys missing from the response leave their fields null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class AccountStatementItem(
    @JsonFieldName("accountId")
    var accountId: String? = null,
    @JsonFieldName("branch")
    var branch: String? = null,
    @JsonFieldName("valueDate")
    var valueDate: String? = null,
    @JsonFieldName("transactionType")
    var transactionType: String? = null,
    @JsonFieldName("currencySum")
    var currencySum: Double? = null,
    @JsonFieldName("ccyNo")
    var ccyNo: String? = null,
    @JsonFieldName("remarks")
    var remarks: String? = null,
    @JsonFieldName("docRemittantName")
    var docRemittantName: String? = null
) : Serializable
