/*
 * Carries a key and verification code pair, both non-null strings, filled from the JSON keys of
 * the same names.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class BulkPaymentApproveAsan(
    @b_2("key")
    val key: String,
    @b_2("verificationCode")
    val verificationCode: String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulkPaymentApproveAsan) return false

        if (key != other.key) return false
        if (verificationCode != other.verificationCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the key hash and the code hash with 31, matching the two fields compared in
        // equals.
        var result = key.hashCode()
        result = 31 * result + verificationCode.hashCode()
        return result
    }
}
