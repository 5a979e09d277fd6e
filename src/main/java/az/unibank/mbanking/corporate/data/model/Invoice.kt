/*
 * Holds one invoice that Gson reads from the JSON keys named in its field annotations, and lets it
 * pass between Android components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and the private constructor, reached only through CREATOR, reads them back in
 * that same order. Each nullable number or Boolean is preceded by an int flag, 0 for null and 1
 * for present, while Strings rely on Parcel's own null handling. The two halves share only the
 * parcel's read position, so a field that is added or moved must change in both.
 */
package az.unibank.mbanking.corporate.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class Invoice(
    @field:b_2("amountDue")
    val amountDue: Double?,
    @field:b_2("childInvoiceList")
    val childInvoiceList: List<ChildInvoice?>?,
    @field:b_2("currentDebt")
    val currentDebt: Double?,
    @field:b_2("id")
    val id: String?,
    @field:b_2("invoiceCode")
    val invoiceCode: String?,
    @field:b_2("maxAllowedAmount")
    val maxAllowedAmount: Double?,
    @field:b_2("minAllowedAmount")
    val minAllowedAmount: Double?,
    @field:b_2("partialPaymentAllowed")
    val partialPaymentAllowed: Boolean?,
    @field:b_2("paymentReceiverCode")
    val paymentReceiverCode: Int?,
    @field:b_2("paymentReceiverDescription")
    val paymentReceiverDescription: String?,
    @field:b_2("prePaymentAllowed")
    val prePaymentAllowed: Boolean?,
    @field:b_2("serviceCode")
    val serviceCode: String?,
    @field:b_2("serviceDescription")
    val serviceDescription: String?,
    @field:b_2("isDebt")
    val isDebt: Boolean?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, and that keeps each read aligned with the
     * matching write. For example, a null amountDue leaves only its 0 flag, so readDouble is
     * skipped and the next readInt is the list's flag.
     */
    private constructor(`in`: Parcel) : this(if (`in`.readInt() == 0) null else `in`.readDouble(), if (`in`.readInt() == 0) null else {
        // size, then a presence flag before each element
        val size = `in`.readInt()
        val list = ArrayList<ChildInvoice?>(size)
        for (i in 0 until size) {
            // Each element is rebuilt through ChildInvoice's parcelize creator, which must consume
            // exactly what writeToParcel writes for each child below.
            list.add(if (`in`.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<ChildInvoice>().createFromParcel(`in`))
        }
        list
    }, if (`in`.readInt() == 0) null else `in`.readDouble(), `in`.readString(), `in`.readString(), if (`in`.readInt() == 0) null else `in`.readDouble(), if (`in`.readInt() == 0) null else `in`.readDouble(), if (`in`.readInt() == 0) null else `in`.readInt() != 0, if (`in`.readInt() == 0) null else `in`.readInt(), `in`.readString(), if (`in`.readInt() == 0) null else `in`.readInt() != 0, `in`.readString(), `in`.readString(), if (`in`.readInt() == 0) null else `in`.readInt() != 0)

    /**
     * Reports no special contents such as file descriptors in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, amountDue 12.5 writes 1 and then 12.5, and a child list [c, null] writes 1,
     * then 2, then 1 with c's fields, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amountDue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amountDue)
        }
        if (childInvoiceList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(childInvoiceList.size)
            for (childInvoice in childInvoiceList) {
                if (childInvoice == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    childInvoice.writeToParcel(dest, flags)
                }
            }
        }
        if (currentDebt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(currentDebt)
        }
        // Strings need no presence flag because writeString accepts null and readString returns
        // it.
        dest.writeString(id)
        dest.writeString(invoiceCode)
        if (maxAllowedAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxAllowedAmount)
        }
        if (minAllowedAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minAllowedAmount)
        }
        if (partialPaymentAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans take two ints. False is written as 1 then 0 and read back as readInt() !=
            // 0, giving false, while null is written as a single 0.
            dest.writeInt(if (partialPaymentAllowed) 1 else 0)
        }
        if (paymentReceiverCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentReceiverCode)
        }
        dest.writeString(paymentReceiverDescription)
        if (prePaymentAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (prePaymentAllowed) 1 else 0)
        }
        dest.writeString(serviceCode)
        dest.writeString(serviceDescription)
        if (isDebt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDebt) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = object : Parcelable.Creator<Invoice> {
            // Android calls this when unparceling an Invoice, and it is the only way to reach the
            // private constructor.
            override fun createFromParcel(`in`: Parcel): Invoice {
                return Invoice(`in`)
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
