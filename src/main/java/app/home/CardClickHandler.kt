/*
 * Handles a card item tap: a true clicked flag starts MigrationActivity with flow 5, otherwise
 * card details open for the tapped position.
 */
package app.home

import android.content.Intent
import android.view.View
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity

class CardClickHandler(val fragment: DashboardFragment2) : (Int, View, Boolean) -> Unit {
    override fun invoke(position: Int, view: View, clicked: Boolean) {
        if (clicked) {
            fragment.startActivity(
                Intent(fragment.context, MigrationActivity::class.java).putExtra("flow", 5)
            )
        } else {
            // Card details start through the fragment's loginLauncher rather than through
            // startActivity, unlike the migration branch.
            fragment.loginLauncher.launch(
                Intent(fragment.context, CardDetailsActivity::class.java).putExtra("position", position)
            )
        }
    }
}
