/*
 * Holds one loan payment history entry mapped from JSON by Gson. Every field is nullable with a
 * null default, so a key missing from the response leaves that property null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class CreditHistoryItem(
        @b_2("agrNo") var agrNo: Int? = null,
        @b_2("branch") var branch: String? = null,
        @b_2("commision") var commision: Double? = null,
        @b_2("curCode") var curCode: String? = null,
        @b_2("curNo") var curNo: String? = null,
        @b_2("docTrNo") var docTrNo: String? = null,
        @b_2("finalamount") var finalamount: Double? = null,
        @b_2("interestrate") var interestrate: Double? = null,
        @b_2("paidDate") var paiddate: String? = null,
        @b_2("penalty") var penalty: Double? = null,
        @b_2("ssudamount") var ssudamount: Double? = null
): Serializable
