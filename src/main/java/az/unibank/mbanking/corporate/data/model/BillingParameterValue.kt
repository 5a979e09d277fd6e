/*
 * Holds one value entry of a billing parameter, read from JSON by Gson and Parcelable so it can
 * travel in a Bundle or Intent.
 */
package az.unibank.mbanking.corporate.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName

@kotlinx.parcelize.Parcelize data class BillingParameterValue(
        @JsonFieldName("billingParameterId")
        val billingParameterId: Int? = null,
        @JsonFieldName("displayOrder")
        val displayOrder: Int? = null,
        @JsonFieldName("id")
        val id: Int? = null,
        @JsonFieldName("label")
        val label: String? = null,
        @JsonFieldName("name")
        val name: String? = null,
        @JsonFieldName("value")
        val value: String? = null
) : Parcelable
