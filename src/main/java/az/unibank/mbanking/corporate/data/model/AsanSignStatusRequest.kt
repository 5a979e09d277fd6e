package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the agreement signing status check (user-management sign/status).
 */
data class AsanSignStatusRequest(
    @SerializedName("taxCode") var taxCode: String? = null,
    @SerializedName("newCertId") var newCertId: String? = null,
    @SerializedName("oldCertId") var oldCertId: String? = null,
    @SerializedName("transactionId") var transactionId: String? = null,
    @SerializedName("orgCode") var orgCode: String? = null,
    @SerializedName("fin") var fin: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null
)
