/*
 * Gson fills these bank-account details from JSON by their annotated keys and leaves any absent
 * key null. Implementing Serializable lets an instance go through Java serialization, for example
 * as a Serializable extra in an Android Bundle or Intent.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Java serialization works because every property is a String or an Int, and both are
 * Serializable. customerNo is the only numeric property, so its JSON value must be a number.
 */
data class Requisite(
    @JsonFieldName("customerName")
    var customerName: String? = null,
    @JsonFieldName("reqAccountId")
    var reqAccountId: String? = null,
    @JsonFieldName("beneficiaryBank")
    var beneficiaryBank: String? = null,
    @JsonFieldName("swiftCode")
    var swiftCode: String? = null,
    @JsonFieldName("mfo")
    var mfo: String? = null,
    @JsonFieldName("bankTaxNumber")
    var bankTaxNumber: String? = null,
    @JsonFieldName("bankAccountId")
    var bankAccountId: String? = null,
    @JsonFieldName("currency")
    var currency: String? = null,
    @JsonFieldName("correspondentBank")
    var correspondentBank: String? = null,
    @JsonFieldName("country")
    var country: String? = null,
    @JsonFieldName("address")
    var address: String? = null,
    @JsonFieldName("customerNo")
    var customerNo: Int? = null,
    @JsonFieldName("bankName")
    var bankName: String? = null
): Serializable
