/*
 * Holds a service account record read by Gson; all fields are nullable, so missing JSON keys
 * become null.
 */
package az.unibank.mbanking.corporate.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can pass through Android bundles.
 */
@Parcelize
data class ServiceAccount(
    @b_2("abonCode")
    val abonCode: String?,
    @b_2("abonType")
    val abonType: String?,
    @b_2("description")
    val description: String?,
    @b_2("identificationSubtype")
    val identificationSubtype: String?,
    @b_2("pinCode")
    val pinCode: String?,
    @b_2("taxNumber")
    val taxNumber: String?,
    @b_2("merchantId")
    val merchantId: Int?,
) : Parcelable
