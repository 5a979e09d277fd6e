/*
 * Models one card as mutable, Gson-mapped fields whose JSON keys match the property names, and the
 * class is Serializable. The nested info objects default to new empty instances, not null. Three
 * read-only properties forward to getter functions that build display strings: the balance with
 * its currency sign, and two masked forms of the card number.
 */
package az.unibank.mbanking.corporate.data.model

import app.dialog2.AppUtils
import com.google.gson.annotations.SerializedName as b
import java.io.Serializable

data class Card(
    @b("customerNo")
    var customerNo: String? = null,

    @b("agreementNo")
    var agreementNo: String? = null,

    @b("id")
    var id: String? = null,

    @b("debitCreditFlag")
    var debitCreditFlag: String? = null,

    @b("descr")
    var descr: String? = null,

    @b("available")
    var available: String? = null,

    @b("cardNo")
    var cardNo: String? = null,

    @b("riskLevel")
    var riskLevel: String? = null,

    @b("secretKey")
    var secretKey: String? = null,

    @b("taxNumber")
    var taxNumber: String? = null,

    @b("cardInfo")
    var cardInfo: CardInfo? = CardInfo(),

    @b("bankInfo")
    var bankInfo: BankInfo? = BankInfo(),

    @b("currency")
    var currency: Currency? = Currency(),

    @b("branch")
    var branch: Branch? = Branch(),

    val isRealCard: Boolean = true
) : Serializable {
    /** Every field at its default except isRealCard (false for the list's placeholder card). */
    constructor(isRealCard: Boolean) : this(null, isRealCard = isRealCard)

    val amountString: String @JvmName("amountStringValue") get() = getAmountString()
    val fullCardNumber: String @JvmName("fullCardNumberValue") get() = getFullCardNumber()
    val halfCardNumber: String @JvmName("halfCardNumberValue") get() = getHalfCardNumber()

    /**
     * With no card amount, falls back to "0.00" and the currency sign, or to "0.00 " alone when
     * there is no currency.
     */
    fun getAmountString(): String {
        return cardInfo?.cardAmount?.let {
            "${
                AppUtils.formatAmount(cardInfo?.cardAmount)
            } ${currency?.currencyChar}"
        } ?: ("0.00" + " " + (currency?.currencyChar ?: ""))
    }

    // Masks the middle of long card numbers, keeping the first six and last four digits
    fun getFullCardNumber(): String {
        // A 16-digit 1234567812345678 becomes 123456******5678; null gives "", and 13 characters
        // or fewer pass through unchanged.
        return if (cardNo.isNullOrEmpty() || cardNo!!.length <= 13)
            cardNo ?: ""
        else
            "${cardNo?.take(6)}******${cardNo?.takeLast(4)}"
    }

    // Shows only the last four digits of long card numbers
    fun getHalfCardNumber(): String {
        // Under the same length rule, that 16-digit number becomes *5678.
        return if (cardNo.isNullOrEmpty() || cardNo!!.length <= 13)
            cardNo ?: ""
        else
            "*${cardNo?.takeLast(4)}"
    }
}
