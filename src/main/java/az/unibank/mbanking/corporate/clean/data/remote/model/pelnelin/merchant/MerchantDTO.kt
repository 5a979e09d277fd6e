/*
 * Holds merchant ID, object code and shop name under explicit JSON keys, plus a mutable selection
 * flag.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments, and Serializable lets it travel
 * through Java serialization.
 */
data class MerchantDTO(
    @b_2("id")
    val id: Int? = null,

    @b_2("objectCode")
    val objectCode: String? = null,

    @b_2("shopName")
    val shopName: String? = null,

    var isSelected: Boolean = false
) : Serializable
