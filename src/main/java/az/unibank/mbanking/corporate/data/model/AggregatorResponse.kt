/*
 * Holds one aggregator record as decoded by Gson, each field mapped by its b_2 key and left null
 * when absent.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class AggregatorResponse(
    @b_2("aggregatorType")
    val aggregatorType: String?,
    @b_2("billingParameters")
    val billingParameters: List<BillingParameter>?,
    @b_2("id")
    val id: Int?,
    @b_2("merchantId")
    val merchantId: Int?,
    @b_2("serviceCode")
    val serviceCode: String?
)
