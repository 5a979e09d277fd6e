/*
 * Parcelable Gson model of one invoice entry, with its amount, invoice code, and payment receiver
 * and service codes with descriptions. @Parcelize generates the parcel code, so instances can be
 * passed between Android components.
 */
package az.unibank.mbanking.corporate.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildInvoice(
    @JsonFieldName("amount")
    val amount: Double?,
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("invoiceCode")
    val invoiceCode: String?,
    @JsonFieldName("paymentReceiverCode")
    val paymentReceiverCode: Int?,
    @JsonFieldName("paymentReceiverDescription")
    val paymentReceiverDescription: String?,
    @JsonFieldName("serviceCode")
    val serviceCode: Int?,
    @JsonFieldName("serviceDescription")
    val serviceDescription: String?,
) : Parcelable
