/*
 * Handles an account item tap: a true clicked flag opens the fragment's web view, otherwise
 * AccountDetailsActivity starts with the item's position in the "position" extra.
 */
package app.home

import android.content.Intent
import android.view.View
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity

class AccountClickHandler(val fragment: DashboardFragment2) : (Int, View, Boolean) -> Unit {
    override fun invoke(position: Int, view: View, clicked: Boolean) {
        if (clicked) {
            fragment.openWebView()
        } else {
            fragment.startActivity(
                Intent(fragment.context, AccountDetailsActivity::class.java).putExtra("position", position)
            )
        }
    }
}
