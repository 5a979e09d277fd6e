/*
 * Holds one account entry whose nullable id, name and tax number are filled from the JSON keys of
 * the same names. All three default to null, so an item can be built empty and filled in later.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class BudgetAccountItem(
    @b_2("accountId")
    var accountId: String? = null,
    @b_2("accountName")
    var accountName: String? = null,
    @b_2("taxNumber")
    var taxNumber: String? = null
) {
    /**
     * Two items are equal when all three fields match by value, even if they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetAccountItem) return false

        if (accountId != other.accountId) return false
        if (accountName != other.accountName) return false
        if (taxNumber != other.taxNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so an all-null item hashes to 0; the fields are folded in with
        // 31 in declaration order.
        var result = accountId?.hashCode() ?: 0
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        return result
    }
}
