/*
 * Holds object code and shop name, each bound to an explicit JSON key through the b_2 alias.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant

import com.google.gson.annotations.SerializedName as b_2

data class AddNewMerchantRequest(
    @b_2("objectCode")
    val objectCode: String?,

    @b_2("shopName")
    val shopName: String?
)
