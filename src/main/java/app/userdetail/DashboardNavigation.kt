package app.userdetail

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment
import navigation.NavigationHelper

/**
 * Navigates to the dashboard destination, passing true as the third navigate argument.
 */
class DashboardNavigation(private val fragment: UserDetailFragment) : () -> Unit {
    override fun invoke() {
        NavigationHelper.navigate(androidx.activity.j_2.h(fragment), R.id.dashboardFragment, true)
    }
}
