/*
 * Gson-mapped record of a duration, fee, company type and id, with every field nullable and
 * Java-Serializable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class DurationResponse(
    @b_2("companyType")
    val companyType: String?,
    @b_2("duration")
    val duration: Int?,
    @b_2("fee")
    val fee: Double?,
    @b_2("id")
    val id: Int?
): Serializable
