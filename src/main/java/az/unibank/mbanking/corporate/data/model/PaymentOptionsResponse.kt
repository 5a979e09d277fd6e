/*
 * Holds the payment options returned for a service: invoices, a service account, a transaction id,
 * an only-invoices flag, unused prepaid service groups and a total debt. Gson fills the fields by
 * their b_2 key names, and the two filter methods narrow invoiceList without changing it. Parcel
 * writing and reading are written by hand and must mirror each other field for field.
 * writeToParcel emits values in declaration order and CREATOR reads them back in that same order,
 * handing nested records to the nested classes' own writeToParcel and createFromParcel.
 */
package az.unibank.mbanking.corporate.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class PaymentOptionsResponse(
    @b_2("invoiceList")
    var invoiceList: List<Invoice>?,
    @b_2("serviceAccount")
    val serviceAccount: ServiceAccount?,
    @b_2("transactionId")
    val transactionId: String?,
    @b_2("onlyInvoices")
    val onlyInvoices: Boolean?,
    @b_2("unUsedPrePaidServiceGroupList")
    val unUsedPrePaidServiceGroupList: List<UnUsedPrePaidService>?,
    @b_2("totalDebt")
    val totalDebt: Double?
) : Parcelable {

    /**
     * Keeps only invoices whose isDebt is exactly true, so a null isDebt is dropped; returns null
     * when invoiceList is null and an empty list when nothing matches.
     */
    fun invoiceListOnlyDebt(): List<Invoice>? {
        return invoiceList?.filter { it.isDebt == true }
    }

    /**
     * Exact match of serviceCode against code; with no match the result is an empty list, while a
     * null invoiceList gives null.
     */
    fun invoiceListOnlySelected(code: String): List<Invoice>? {
        return invoiceList?.filter { it.serviceCode == code }
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptionsResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionsResponse {
            // Each nullable field is preceded by an int presence flag, 0 meaning null; these reads
            // must follow writeToParcel's order exactly, or every later field is misread.
            return PaymentOptionsResponse(
                if (parcel.readInt() == 0) null else ArrayList<Invoice>().apply {
                    // A list arrives as flag, size, then that many records; for example 1, 2,
                    // invoice, invoice yields a two-element list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Invoice.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<ServiceAccount>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<UnUsedPrePaidService>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(UnUsedPrePaidService.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<PaymentOptionsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 0/1 presence int before each nullable field except transactionId, whose null
     * writeString handles itself; for example, onlyInvoices = false writes 1 then 0, and null
     * writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (invoiceList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // invoiceList is a var, so Kotlin cannot smart-cast it after the null check; orEmpty
            // supplies a non-null list here.
            dest.writeInt(invoiceList.orEmpty().size)
            invoiceList.orEmpty().forEach { value ->
                value.writeToParcel(dest, flags)
            }
        }
        if (serviceAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serviceAccount.writeToParcel(dest, flags)
        }
        dest.writeString(transactionId)
        if (onlyInvoices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (onlyInvoices) 1 else 0)
        }
        if (unUsedPrePaidServiceGroupList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(unUsedPrePaidServiceGroupList.orEmpty().size)
            unUsedPrePaidServiceGroupList.orEmpty().forEach { value ->
                value.writeToParcel(dest, flags)
            }
        }
        if (totalDebt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalDebt)
        }
    }

    /**
     * One unused prepaid service group; no field is nullable, so its parcel layout has no presence
     * flags.
     */
    data class UnUsedPrePaidService(
        @b_2("code")
        val code: String,
        @b_2("description")
        val description: String,
        @b_2("prePaidServiceList")
        var prePaidServiceList: List<PrePaidService>
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<UnUsedPrePaidService> {
            override fun createFromParcel(parcel: Parcel): UnUsedPrePaidService {
                // Reads code, description, then a size and that many PrePaidService records; the
                // !! throws if a null string comes back.
                return UnUsedPrePaidService(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ArrayList<PrePaidService>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(PrePaidService.createFromParcel(parcel))
                        }
                    })
            }

            override fun newArray(size: Int): Array<UnUsedPrePaidService?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is code, description, list size, then each service in order, mirroring
         * createFromParcel above.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(description)
            dest.writeInt(prePaidServiceList.size)
            prePaidServiceList.forEach { value ->
                value.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Settings of one prepaid service; its three Booleans travel through a Parcel as ints, 1 for
     * true and 0 for false.
     */
    data class PrePaidService(
        @b_2("budgetCode")
        val budgetCode: Int,
        @b_2("code")
        val code: String,
        @b_2("currencyFractionAllowed")
        val currencyFractionAllowed: Boolean,
        @b_2("description")
        val description: String,
        @b_2("feeCalculationMethod")
        val feeCalculationMethod: String,
        @b_2("partialPaymentAllowed")
        val partialPaymentAllowed: Boolean,
        @b_2("spAllowed")
        val spAllowed: Boolean
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<PrePaidService> {
            override fun createFromParcel(parcel: Parcel): PrePaidService {
                // Order must match writeToParcel: budgetCode, code, currencyFractionAllowed,
                // description, feeCalculationMethod, partialPaymentAllowed, spAllowed; any nonzero
                // int reads as true.
                return PrePaidService(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PrePaidService?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(budgetCode)
            dest.writeString(code)
            dest.writeInt(if (currencyFractionAllowed) 1 else 0)
            dest.writeString(description)
            dest.writeString(feeCalculationMethod)
            dest.writeInt(if (partialPaymentAllowed) 1 else 0)
            dest.writeInt(if (spAllowed) 1 else 0)
        }
    }
}
