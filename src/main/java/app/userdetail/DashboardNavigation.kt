package app.userdetail

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment
import androidx.navigation.fragment.findNavController

/**
 * Navigates to the dashboard destination by popping back to it, keeping it on the stack.
 */
class DashboardNavigation(private val fragment: UserDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.dashboardFragment, false)
    }
}
