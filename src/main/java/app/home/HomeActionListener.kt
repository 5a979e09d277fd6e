/*
 * Click listener for one fixed dashboard action, picked by the index given at construction: index
 * 0 starts MigrationActivity with flow 5, index 1 opens the fragment's web view, and any other
 * index switches the host MainActivity to the payments tab.
 */
package app.home

import android.content.Intent
import android.view.View
import az.unibank.mbanking.corporate.R.id as NavigationIds
import az.unibank.mbanking.corporate.ui.home.MainActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.base.PrefsProvider

class HomeActionListener(val fragment: DashboardFragment2, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                fragment.startActivity(
                    Intent(fragment.context, MigrationActivity::class.java).putExtra(
                        "flow",
                        5
                    )
                )
            }
            1 -> {
                fragment.openWebView()
            }
            else -> {
                // The cast throws if the fragment is detached, so activity is null, or if it is
                // hosted by a different activity class.
                val activity: MainActivity = fragment.activity as MainActivity
                // Sets "openWaitingList" to true on every pass through this branch, before the tab
                // changes.
                PrefsProvider.getInstance().save("openWaitingList", true)
                (activity.binding.bottomNavigation as BottomNavigationView).selectedItemId =
                    NavigationIds.payments
                // The bottom bar holds no payments item (five at most), so the tab is shown here.
                activity.showPayments()
            }
        }
    }
}
