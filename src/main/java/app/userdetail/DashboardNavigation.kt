package app.userdetail

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment
import androidx.navigation.fragment.findNavController

/**
 * Navigates to the dashboard destination, passing true as the third navigate argument.
 */
class DashboardNavigation(private val fragment: UserDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.dashboardFragment, true)
    }
}
