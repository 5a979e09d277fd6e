package az.unibank.mbanking.corporate.data.model

import app.dialog2.AppUtils
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor also exists. Currency, Branch and
 * Requisite must stay Serializable for this class to serialize. isRealAccount has no JsonFieldName
 * and is the only val.
 */
data class AccountInfo(
    @JsonFieldName("accountId")
    var accountId: String? = null,
    @JsonFieldName("accountName")
    var accountName: String? = null,
    @JsonFieldName("taxNumber")
    var taxNumber: String? = null,
    @JsonFieldName("accountType")
    var accountType: String? = null,
    @JsonFieldName("amount")
    var amount: Double? = null,
    @JsonFieldName("status")
    var status: String? = null,
    @JsonFieldName("currency")
    var currency: Currency? = Currency(),
    @JsonFieldName("branch")
    var branch: Branch? = Branch(),
    @JsonFieldName("requisite")
    var requisite: Requisite? = Requisite(),
    val isRealAccount : Boolean = true
) : Serializable {
    /** Every field at its default except isRealAccount (false for the list's placeholder). */
    constructor(isRealAccount: Boolean) : this(null, isRealAccount = isRealAccount)


    /**
     * Returns an empty string when amount is null; otherwise it is the formatted amount, a space,
     * then the currency character.
     */
    val amountString: String @JvmName("amountStringValue") get() = getAmountString()
    val modifiedAccountId: String @JvmName("modifiedAccountIdValue") get() = getModifiedAccountId()

    fun getAmountString(): String {
        return amount?.let {
            StringBuilder()
                .append(AppUtils.formatAmount(it))
                .append(' ')
                .append(currency?.currencyChar)
                .toString()
        } ?: ""
    }

    // Masks the account id: first 8 characters, six asterisks, last 6 characters
    fun getModifiedAccountId(): String {
        // The !! calls are needed because accountId is a var and cannot be smart-cast. Null, empty
        // or under-14-character ids give an empty string.
        return if (!accountId.isNullOrEmpty() && accountId!!.length >= 14) {
            StringBuilder()
                    .append(
                            accountId!!.take(8)
                    )
                    .append("******")
                    .append(
                            accountId!!.takeLast(6)
                    )
                    .toString()
        } else {
            ""
        }
    }
}
