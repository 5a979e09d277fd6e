/*
 * Statement query body where account and branch are optional, but the start and end dates must be
 * non-null strings.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class GetStatementRequest(
    @b_2("accountId")
    val accountId: String? = null,
    @b_2("branch")
    val branch: String? = null,
    @b_2("endDate")
    val endDate: String,
    @b_2("startDate")
    val startDate: String
)
