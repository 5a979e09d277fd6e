/*
 * Gson-mapped review response whose nullable result flag may be absent.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class InAppReviewResponse(
    @b_2("result")
    val result: Boolean?
) : Serializable
