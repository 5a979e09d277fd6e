/*
 * Holds bank details read from JSON by Gson, each key bound to the property of the same name.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every property is nullable because Gson leaves a property null when its key is absent.
 */
data class BankInfoResponse(
    @JsonFieldName("bankAccountNo")
    val bankAccountNo: String?,
    @JsonFieldName("bankDescription")
    val bankDescription: String?,
    @JsonFieldName("bankName")
    val bankName: String?,
    @JsonFieldName("city")
    val city: String?,
    @JsonFieldName("fiscalCode")
    val fiscalCode: String?,
    @JsonFieldName("ksHonx")
    val ksHonx: String?,
    @JsonFieldName("mfo")
    val mfo: String?,
    @JsonFieldName("swiftCode")
    val swiftCode: String?
)
