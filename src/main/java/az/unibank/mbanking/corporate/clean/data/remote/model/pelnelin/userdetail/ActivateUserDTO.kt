/*
 * Gson-mapped reply carrying a nullable result flag, null when the key is absent.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail

import com.google.gson.annotations.SerializedName as b_2

data class ActivateUserDTO(
    @b_2("result")
    var result: Boolean? = null
)
