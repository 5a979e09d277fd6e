/*
 * Holds one snapshot of the merchant list screen: the loading flag, an error and the loaded
 * merchants. A null list means nothing is loaded yet. EMPTY has every field at its default.
 */
package app.fragment2

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO

data class MerchantListViewState(
    @JvmField
    val isLoading: Boolean = false,
    @JvmField
    val error: ErrorModel? = null,
    @JvmField
    val merchantListModel: ArrayList<MerchantDTO>? = null

){
    companion object {
        @JvmField
        val EMPTY = MerchantListViewState()
    }
}
