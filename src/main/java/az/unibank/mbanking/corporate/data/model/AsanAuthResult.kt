/*
 * Holds an Asan auth result's certificates and status message; certs defaults to an empty list,
 * not null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.ArrayList

data class AsanAuthResult(
    @b_2("certs") var certs: ArrayList<UserCertificate> = arrayListOf(),
    @b_2("statusMessage") var statusMessage: String? = null
) : Serializable
