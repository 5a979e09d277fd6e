/*
 * Describes one credit as parsed by Gson: debts, rest amount and interest rate as nullable
 * Doubles, dates and status flags as strings, the period as an Int.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Implements Serializable, so a whole instance can be written through Java serialization.
 */
data class CreditDetails(
    @JsonFieldName("mainDebt")
    var mainDebt: Double? = null,
    @JsonFieldName("beginDate")
    var beginDate: String? = null,
    @JsonFieldName("endDate")
    var endDate: String? = null,
    @JsonFieldName("accountId")
    var accountId: String? = null,
    @JsonFieldName("delayStatus")
    var delayStatus: String? = null,
    @JsonFieldName("restAmount")
    var restAmount: Double? = null,
    @JsonFieldName("interestDebt")
    var interestDebt: Double? = null,
    @JsonFieldName("closed")
    var closed: String? = null,
    @JsonFieldName("period")
    var period: Int? = null,
    @JsonFieldName("mainInterestRate")
    var mainInterestRate: Double? = null,
) : Serializable
