/*
 * Models one deposit agreement parsed by Gson, with each property bound to the JSON key named in
 * its b_2 annotation.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * All properties are nullable and default to null, so a key absent from the JSON leaves that field
 * null.
 */
data class DepositItem(
    @b_2("agreementId")
    var agreementId: String? = null,
    @b_2("agreementNo")
    var agreementNo: String? = null,
    @b_2("branch")
    var branch: String? = null,
    @b_2("isClosed")
    var isClosed: Boolean? = null,
    @b_2("taxNumber")
    var taxNumber: String? = null,
    @b_2("typeDog")
    var typeDog: String? = null,

    @b_2("curNo")
    var curNo: String? = null,

    @b_2(value = "value")
    var value: String? = null,

    @b_2("endDate")
    var endDate: String? = null,

    @b_2("perCent")
    var perCent: Double? = null,

    @b_2("percentAccId")
    var percentAccId: String? = null,

    @b_2("agreAmount")
    var agreAmount: Double? = null,

    @b_2("type")
    var type: String? = null
) : Serializable
