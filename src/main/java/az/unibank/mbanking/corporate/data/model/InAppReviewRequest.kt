/*
 * Review request body: feedback defaults to empty text and rate to zero.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class InAppReviewRequest(
    @b_2("feedback")
    val feedback: String = "",
    @b_2("rate")
    val rate: Int = 0
)
