/*
 * Holds one card's details, mapped by Gson from the JSON keys named in the annotations; every
 * field is nullable and defaults to null, so a missing key leaves its field null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Status, lock flag and amount are typed values, while the dates, limit and closed fields arrive
 * as raw strings for callers to parse.
 */
data class CardInfo(
    @b_2("cardType")
    var cardType: String? = null,
    @b_2("cardAmount")
    var cardAmount: Double? = null,
    @b_2("prodType")
    var prodType: String? = null,
    @b_2("embossName")
    var embossName: String? = null,
    @b_2("issueDate")
    var issueDate: String? = null,
    @b_2("expiryDate")
    var expiryDate: String? = null,
    @b_2("closed")
    var closed: String? = null,
    @b_2("creditLimit")
    var creditLimit: String? = null,
    @b_2("cardAccCreated")
    var cardAccCreated: String? = null,
    @b_2("ownerName")
    var ownerName: String? = null,
    @b_2("cardStatus")
    var cardStatus: Int? = null,
    @b_2("cardName")
    var cardName: String? = null,
    @b_2("accountName")
    var accountName: String? = null,
    @b_2("customerName")
    var customerName: String? = null,
    @b_2("clientLocked")
    var clientLocked: Boolean? = null
) : Serializable
