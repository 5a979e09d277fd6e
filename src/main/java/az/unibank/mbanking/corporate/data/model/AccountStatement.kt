/*
 * Serializable wrapper for a statement page; the Gson-mapped content list defaults to an empty
 * mutable list.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class AccountStatement(
    @JsonFieldName("content")
    var content: MutableList<AccountStatementItem> = mutableListOf()
) : Serializable
