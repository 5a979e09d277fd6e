/*
 * Describes one transfer destination as read by Gson: account, bank codes, currency and amount,
 * all nullable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Amount is a Double, so fractional sums are subject to binary floating-point rounding;
 * identifiers and codes are kept as strings.
 */
data class TransferDestination(
    @b_2("accountId")
    val accountId: String?,
    @b_2("accountName")
    val accountName: String?,
    @b_2("amount")
    val amount: Double?,
    @b_2("bankMfo")
    val bankMfo: String?,
    @b_2("bankSwift")
    val bankSwift: String?,
    @b_2("currencyCode")
    val currencyCode: String?,
    @b_2("currencyNo")
    val currencyNo: String?,
    @b_2("id")
    val id: String?,
    @b_2("taxId")
    val taxId: String?,
) : Serializable
