/*
 * Handles a merchant choice by storing it on the view model and showing it in the merchant field.
 */
package app.newuser

import app.ui.binding.AddNewUserBinding
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserFragment

class MerchantSelectedHandler(val fragment: AddNewUserFragment): (MerchantDTO?) -> Unit {
    override fun invoke(merchant: MerchantDTO?) {
        // A null merchant is stored as is; missing parts print as empty strings, so the field then
        // reads " - ".
        fragment.viewModel.merchant = merchant
        (fragment.binding as AddNewUserBinding).merchantEditText.setText(
            String.format(
                "%s - %s",
                merchant?.objectCode ?: "",
                merchant?.shopName ?: ""
            )
        )
    }
}
