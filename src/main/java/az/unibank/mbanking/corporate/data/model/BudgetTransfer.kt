/*
 * Holds the six nullable string fields of a budget transfer, such as the level and destination
 * codes, correspondent account, bank BIC and remitter account. Each field is filled from the JSON
 * key of the same name. The class is java.io.Serializable so it can be passed as a serialized
 * object. Equality and hashing cover all six fields.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class BudgetTransfer(
    @b_2("budgetDestinationCode")
    val budgetDestinationCode: String?,
    @b_2("budgetLevelCode")
    val budgetLevelCode: String?,
    @b_2("destCorrRecAccountNo")
    val destCorrRecAccountNo: String?,
    @b_2("id")
    val id: String?,
    @b_2("recBankBic")
    val recBankBic: String?,
    @b_2("remAccountTr")
    val remAccountTr: String?
) : Serializable {

    /**
     * Every field must match by value; an id match alone is not enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetTransfer) return false

        if (budgetDestinationCode != other.budgetDestinationCode) return false
        if (budgetLevelCode != other.budgetLevelCode) return false
        if (destCorrRecAccountNo != other.destCorrRecAccountNo) return false
        if (id != other.id) return false
        if (recBankBic != other.recBankBic) return false
        if (remAccountTr != other.remAccountTr) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0. The order of the fields changes the hash, so it must stay in step
        // with equals if fields are added.
        var result = budgetDestinationCode?.hashCode() ?: 0
        result = 31 * result + (budgetLevelCode?.hashCode() ?: 0)
        result = 31 * result + (destCorrRecAccountNo?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (recBankBic?.hashCode() ?: 0)
        result = 31 * result + (remAccountTr?.hashCode() ?: 0)
        return result
    }
}
