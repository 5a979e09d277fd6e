/*
 * Links an Asan number to a user; user defaults to a new User(), not null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class AsanNumber(
    @b_2("id") var id: Int? = null,
    @b_2("number") var number: String? = null,
    @b_2("user") var user: User? = User(),
)
