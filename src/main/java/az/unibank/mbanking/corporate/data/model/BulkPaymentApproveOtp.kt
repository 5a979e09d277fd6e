/*
 * Wraps a single boolean taken from the JSON key result.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class BulkPaymentApproveOtp(
    @b_2("result")
    val result: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulkPaymentApproveOtp) return false

        return result == other.result
    }

    override fun hashCode(): Int {
        // true hashes to 1 and false to 0, which stays consistent with equals.
        return if (result) 1 else 0
    }
}
