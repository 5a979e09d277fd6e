/*
 * Gson model for one user entry in GetUserListResponse. Every field is nullable and defaults to
 * null, so missing JSON keys stay null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The fields are var, so callers may change an entry after parsing.
 */
data class UserDTO(
    @JsonFieldName("email")
    var email: String? = null,
    @JsonFieldName("firstName")
    var firstName: String? = null,
    @JsonFieldName("lastName")
    var lastName: String? = null,
    @JsonFieldName("objectCode")
    var objectCode: String? = null,
    @JsonFieldName("requestId")
    var requestId: String? = null,
    @JsonFieldName("deviceStatus")
    var deviceStatus: Boolean? = null
)
