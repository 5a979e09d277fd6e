/*
 * Pairs a currency code with its display character; both are nullable and stay null when absent.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class Currency(
    @JsonFieldName("currencyCode")
    var currencyCode: String? = null,

    @JsonFieldName("currencyChar")
    var currencyChar: String? = null
) : Serializable
