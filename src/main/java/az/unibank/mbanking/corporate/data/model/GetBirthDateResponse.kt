/*
 * Carries the birthDate JSON value as a nullable, unparsed string.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class GetBirthDateResponse(
    @b_2("birthDate")
    val birthDate: String?
)
