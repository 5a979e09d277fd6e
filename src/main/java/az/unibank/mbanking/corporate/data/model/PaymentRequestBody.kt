/*
 * Request body with a payment aggregator id and billing parameters, both defaulting to null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class PaymentRequestBody(
    @b_2("paymentAggregatorId")
    val paymentAggregatorId: Int? = null,

    @b_2("billingParameters")
    val billingParameters: ArrayList<BillingParameters>? = null

)
