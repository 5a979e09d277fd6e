/*
 * Mutable data holder that Gson fills from the JSON keys named in its annotations. Every property
 * stays null when its key is absent, and the amounts and fromDate/tillDate stay unparsed Strings.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class LoanGraph(
    @field:b_2("agrNo")
    var agrNo: Int? = null,
    @field:b_2("branch")
    var branch: String? = null,
    @field:b_2("fromDate")
    var fromDate: String? = null,
    @field:b_2("tillDate")
    var tillDate: String? = null,
    @field:b_2("ssudaAmount")
    var ssudaAmount: String? = null,
    @field:b_2("interestAmount")
    var interestAmount: String? = null,
    @field:b_2("restAmount")
    var restAmount: String? = null,
    @field:b_2("finalAmount")
    var finalAmount: String? = null
)
