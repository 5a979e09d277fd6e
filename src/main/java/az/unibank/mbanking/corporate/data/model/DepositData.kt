/*
 * Groups deposits into current and closed lists of DepositItem, each starting as an empty list
 * when no value is given.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class DepositData(
    @JsonFieldName("current")
    var current: List<DepositItem> = mutableListOf(),
    @JsonFieldName("closed")
    var closed: List<DepositItem> = mutableListOf(),
) : Serializable
