/*
 * Holds a card transfer record whose four nullable strings map to same-named JSON keys;
 * implementing Serializable lets it be written with Java object serialization.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class IbCardTransfer(
    @b_2("destAgreementNo")
    val destAgreementNo: String?,
    @b_2("destinationCard")
    val destinationCard: String?,
    @b_2("id")
    val id: String?,
    @b_2("sourceCard")
    val sourceCard: String?
) : Serializable
