/*
 * Models one loan as mapped from JSON by Gson and turns its raw numbers into display text. The
 * amount getters share one pattern: they format a present value with AppUtils.formatAmount and
 * append the currency code, or they fall back to the literal 0.00. The progress getter derives a
 * whole-number percentage from paid and total debt. The name getter substitutes a localized
 * default from resources, which is why it needs a Context.
 */
package az.unibank.mbanking.corporate.data.model

import android.content.Context
import az.unibank.mbanking.corporate.R
import com.google.gson.annotations.SerializedName as b_2
import app.dialog2.AppUtils
import java.io.Serializable

data class CreditItem(
        @b_2("systemNumber") var systemNumber: String? = null,
        @b_2("agreementNumber") var agreementNumber: String? = null,
        @b_2("nextPaymentDate") var nextPaymentDate: String? = null,
        @b_2("totalDdept") val totalDDept: Double? = null,
        @b_2("type") var type: String? = null,
        @b_2("currentDebt") val currentDebt: Double? = null,
        @b_2("paidDebt") val paidDebt: Double? = null,
        @b_2("branch") var branch: String? = null,
        @b_2("currencyNo") var currencyNo: String? = null,
        @b_2("currencyCode") var currencyCode: String? = null,
        @b_2("creditStatus") var creditStatus: String? = null,
        @b_2("taxNumber") var taxNumber: String? = null,
        @b_2("creditName") var creditName: String? = null,
        @b_2("creditDetails") var creditDetails: CreditDetails? = CreditDetails()
) : Serializable {
    /**
     * Reads the main debt from the nested details rather than from this object's own debt fields,
     * so a null creditDetails and a null mainDebt both take the 0.00 branch.
     */
    fun getAmountString(): String {
        return if (creditDetails?.mainDebt != null) {
            "${AppUtils.formatAmount(creditDetails?.mainDebt)} ${currencyCode
                    ?: ""}"
        } else "0.00 ${currencyCode ?: ""}"
    }

    /**
     * The percentage is truncated toward zero: 250.0 paid of 1000.0 gives 25, and 333.0 paid of
     * 1000.0 gives 33.3, shown as 33.
     */
    fun getCreditProgress(): Int {
        return if (paidDebt != null && totalDDept != null) (paidDebt / totalDDept * 100).toInt() else 0
    }

    fun getCurrentDebtString(): String {
        return if (currentDebt != null) "${AppUtils.formatAmount(currentDebt)} ${currencyCode
                ?: ""}"
        else "0.00 ${currencyCode ?: ""}"
    }

    fun getPaidDebtString(): String {
        return if (paidDebt != null) "${AppUtils.formatAmount(paidDebt)} ${currencyCode
                ?: ""}"
        else "0.00 ${currencyCode ?: ""}"
    }

    fun getTotalDebtString(): String {
        return if (totalDDept != null) "${AppUtils.formatAmount(totalDDept)} ${currencyCode
                ?: ""}"
        else "0.00 ${currencyCode ?: ""}"
    }

    fun getCreditName(context: Context): String {
        return if (creditName.isNullOrEmpty()) context.getString(R.string.my_loan)
        else creditName ?: ""
    }
}
