/*
 * Gson model for a user-list reply: a nullable list of UserDTO entries plus a flag; missing JSON
 * fields stay null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist

import com.google.gson.annotations.SerializedName as JsonFieldName

data class GetUserListResponse(
    @JsonFieldName("deviceResponse")
    val deviceResponse: ArrayList<UserDTO>? = null,
    @JsonFieldName("createNewUserAvailable")
    val createNewUserAvailable: Boolean? = null
)
