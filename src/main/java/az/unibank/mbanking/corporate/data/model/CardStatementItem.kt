/*
 * One card statement line, filled by Gson from the JSON keys named in the field annotations.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every property is a mutable nullable var defaulting to null, so Kotlin also emits a no-argument
 * constructor and any key missing from the JSON leaves its property null.
 */
data class CardStatementItem(

    @field:JsonFieldName("amount")
    var amount: Double? = null,

    @field:JsonFieldName("currency")
    var currency: String? = null,

    @field:JsonFieldName("date")
    var date: String? = null,

    @field:JsonFieldName("destination")
    var destination: String? = null,

    @field:JsonFieldName("merchant")
    var merchant: String? = null,

    @field:JsonFieldName("operationType")
    var operationType: String? = null,

    @field:JsonFieldName("iconUrl")
    var iconUrl: String? = null,

    @field:JsonFieldName("transactionId")
    var transactionId: Long? = null

) : Serializable
