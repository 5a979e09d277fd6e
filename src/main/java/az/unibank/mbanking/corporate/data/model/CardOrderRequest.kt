/*
 * Describes a card order serialized to JSON by Gson under the annotated keys; every field is
 * nullable with a null default.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Only commissionAccountId and delivery are var and can be set after construction; changing any
 * other field needs copy().
 */
data class CardOrderRequest(
    @b_2("accountId")
    val accountId: String? = null,
    @b_2("commissionAccountId")
    var commissionAccountId: String? = null,
    @b_2("companyType")
    val companyType: String? = null,
    @b_2("delivery")
    var delivery: CardOrderDelivery? = null,
    @b_2("durationId")
    val durationId: Int? = null,
    @b_2("phone")
    val phone: String? = null,
    @b_2("riskLevelId")
    val riskLevelId: Int? = null,
    @b_2("secretWord")
    val secretWord: String? = null,
    @b_2("typeIssue")
    val typeIssue: String? = null
) : Serializable
