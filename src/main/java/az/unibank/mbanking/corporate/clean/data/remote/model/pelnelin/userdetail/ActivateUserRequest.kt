/*
 * Gson request body pairing a request id with a boolean status; any unset field stays null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail

import com.google.gson.annotations.SerializedName as b_2

data class ActivateUserRequest(
    @b_2("requestId")
    var requestId: String? = null,

    @b_2("status")
    var status: Boolean? = null
)
