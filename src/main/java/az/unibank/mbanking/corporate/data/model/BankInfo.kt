/*
 * Holds a bank's details: mfo, tax number, account id, correspondent bank and SWIFT code, all
 * nullable strings defaulting to null, and Serializable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class BankInfo(
    @b_2("mfo") var mfo: String? = null,
    @b_2("bankTaxNumber") var bankTaxNumber: String? = null,
    @b_2("bankAccountId") var bankAccountId: String? = null,
    @b_2("correspondentBank") var correspondentBank: String? = null,
    @b_2("swiftCode") var swiftCode: String? = null,
) : Serializable
