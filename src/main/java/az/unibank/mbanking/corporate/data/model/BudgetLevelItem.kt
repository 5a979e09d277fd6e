/*
 * Holds one budget level entry (code, name, typeDest) read from JSON, and can be sent between
 * Android components as a Parcelable. writeToParcel writes the three strings and
 * CREATOR.createFromParcel reads them back in the same order. Equality and hashing use all three
 * fields. It also builds a masked display form of the code.
 */
package az.unibank.mbanking.corporate.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class BudgetLevelItem(
    @b_2("code")
    var code: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("typeDest")
    var typeDest: String? = null
) : Parcelable {

    /**
     * The order code, name, typeDest must match the reads in createFromParcel, or values land in
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(typeDest)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Masked form of the code for display; empty when the code is shorter than 14 characters
    fun getModifiedAccountId(): String {
        var modifiedAccountCode = ""
        code?.let {
            // The isNotEmpty check is already covered by the length test. The result is always 20
            // characters: a 20-character code keeps its first 8 and last 6 with the middle 6
            // replaced. A 14-character code shows every character with six asterisks inserted
            // between them.
            if (it.isNotEmpty() && it.length >= 8 + 6) {
                modifiedAccountCode = it.take(8) + "******" + it.takeLast(6)
            }
        }
        return modifiedAccountCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetLevelItem) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (typeDest != other.typeDest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (typeDest?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<BudgetLevelItem> {
        override fun createFromParcel(parcel: Parcel): BudgetLevelItem {
            // The reads follow the write order. Each read may return null, which the nullable
            // fields accept.
            return BudgetLevelItem(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BudgetLevelItem?> {
            return arrayOfNulls(size)
        }
    }
}
