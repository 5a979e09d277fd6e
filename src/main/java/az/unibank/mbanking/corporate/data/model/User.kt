/*
 * Maps a user record to and from JSON, binding each property to the key of the same name.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property defaults to null, so a key absent from the JSON leaves its property null.
 */
data class User(
    @b_2("createdDate")
    var createdDate: String? = null,
    @b_2("email")
    var email: String? = null,
    @b_2("id")
    var id: Int? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("pincode")
    var pincode: String? = null,
    @b_2("status")
    var status: Int? = null,
    @b_2("surname")
    var surname: String? = null,
    @b_2("updatedDate")
    var updatedDate: String? = null
)
