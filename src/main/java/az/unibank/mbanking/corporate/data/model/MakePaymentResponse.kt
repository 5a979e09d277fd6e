/*
 * Gson-mapped payment reply whose message, status and transactionId are all nullable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class MakePaymentResponse(

    @b_2("message")
    val message: String?,

    @b_2("status")
    val status: String?,

    @b_2("transactionId")
    val transactionId: String?
)
