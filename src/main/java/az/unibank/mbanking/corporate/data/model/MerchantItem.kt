/*
 * Gson-mapped merchant entry with name, display name, icon, numeric id, position and category;
 * every field is nullable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Implementing Serializable lets instances be passed in Bundle or Intent extras.
 */
data class MerchantItem(
    @b_2("name")
    var name: String? = null,
    @b_2("displayName")
    var displayName: String? = null,
    @b_2("icon")
    var icon: String? = null,
    @b_2("id")
    var id: Int? = null,
    @b_2("position")
    var position: Int? = null,
    @b_2("category")
    var category: String? = null,
) : Serializable
