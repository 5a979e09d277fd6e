/*
 * Takes a new credit name, stores it on the activity's credit, sends it to the view model with the
 * credit's systemNumber and branch, then closes the activity's dialog. A null systemNumber or
 * branch is sent as an empty string.
 */
package app.ui.credit

import az.unibank.mbanking.corporate.data.model.UpdateCreditNameReqBody
import az.unibank.mbanking.corporate.ui.products.credit.CreditInformationActivity

class CreditNameUpdater(private val activity: CreditInformationActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.credit.creditName = name
        val data = UpdateCreditNameReqBody(
            activity.credit.systemNumber ?: "", activity.credit.branch ?: "", name
        )
        activity.viewModel.updateCreditName(data)
        activity.dialog.dismiss()
    }
}
