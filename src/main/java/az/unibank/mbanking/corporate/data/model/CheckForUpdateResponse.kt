/*
 * Gson model of an update check reply; every field is nullable, so a missing JSON key leaves it
 * null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CheckForUpdateResponse(
    @JsonFieldName("currentVersion")
    val currentVersion: String?,
    @JsonFieldName("hasUpdate")
    val hasUpdate: Boolean?,
    @JsonFieldName("latestVersion")
    val latestVersion: String?
)
