/*
 * Models one payment row parsed from JSON by Gson, matching each property to the key in its
 * annotation, and reports itself as list item type 1. Each transfer type carries a drawable to use
 * as its icon.
 */
package az.unibank.mbanking.corporate.data.model

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.ListObject
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every JSON-backed property is nullable and defaults to null, so a response that omits a key
 * leaves that property null. isChecked starts false.
 */
data class PaymentListItem(
    @JsonFieldName("amount")
    var amount: Double? = null,
    @JsonFieldName("currency")
    var currency: String? = null,
    @JsonFieldName("date")
    var date: String? = null,
    @JsonFieldName("description")
    var description: String? = null,
    @JsonFieldName("internalId")
    var internalId: String? = null,
    @JsonFieldName("receiver")
    var receiver: String? = null,
    @JsonFieldName("sender")
    var sender: String? = null,
    @JsonFieldName("status")
    var status: PaymentStatus? = null,
    @JsonFieldName("transferId")
    var transferId: Int? = null,
    @JsonFieldName("transferType")
    var transferType: TransferType? = null,
    @JsonFieldName("wfId")
    var wfId: Int? = null,

    @JsonFieldName("fileUri")
    var fileUri: String? = null,
    @JsonFieldName("downloadUri")
    var downloadUri: String? = null,

    var isChecked: Boolean = false
) : ListObject(), Serializable {
    /**
     * This is a constant returned on every read, and it is the type value this model reports as a
     * ListObject.
     */
    override val type: Int
        get() = 1

    /**
     * Each constant's resource is a drawable id, and several constants share one; MA2MA and MC2MA
     * both use ic_payment_type1. Because resource is a var, changing it affects every use of that
     * constant.
     */
    enum class TransferType constructor(var resource: Int) {
        MC2MC(R.drawable.ic_payment_type2),
        MC2MCDC(R.drawable.ic_payment_type2),
        MA2MA(R.drawable.ic_payment_type1),
        MA2MADC(R.drawable.ic_payment_type1),
        MC2MA(R.drawable.ic_payment_type1),
        MC2MADC(R.drawable.ic_payment_type1),
        MA2MC(R.drawable.ic_payment_type2),
        MA2MCDC(R.drawable.ic_payment_type2),
        MA2OA(R.drawable.ic_payment_type2),
        MA2PLA(R.drawable.ic_payment_type4),
        MA2LA(R.drawable.ic_payment_type4),
        MA2BA(R.drawable.ic_payment_type3),
        MA2VAT(R.drawable.ic_payment_type3),
        MA2GPPA(R.drawable.ic_payment_type5),
        MC2GPPA(R.drawable.ic_payment_type5)

    }
}
