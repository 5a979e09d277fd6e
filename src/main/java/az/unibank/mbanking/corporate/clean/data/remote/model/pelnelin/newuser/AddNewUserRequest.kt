/*
 * Holds the details of a new user as a request body, with an optional merchant; the b_2
 * annotations on the backing fields set each JSON key.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a caller may leave any of them unset.
 */
data class AddNewUserRequest(
    @field:b_2("account")
    val account: String?,

    @field:b_2("email")
    val email: String?,

    @field:b_2("firstName")
    val firstName: String?,

    @field:b_2("lastName")
    val lastName: String?,

    @field:b_2("merchant")
    val merchant: MerchantDTO?,

    @field:b_2("phone")
    val phone: String?
)
