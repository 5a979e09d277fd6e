/*
 * Request body for fee calculation: a list of PaymentFee entries and an optional transaction id.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b

data class CalculateFeeRequest(
    @b("calculateFeeSimpleRequests")
    val calculateFeeSimpleRequests: List<PaymentFee>,

    @b("transactionId")
    val transactionId: String?
)
