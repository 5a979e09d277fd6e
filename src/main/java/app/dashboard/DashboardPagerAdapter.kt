package app.dashboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.requests.RequestListFragment
import app.userlist.ui.UserListFragment

/**
 * The dashboard's two tabs: the applications (tap to phone) and the cashier users.
 */
class DashboardPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) RequestListFragment() else UserListFragment()
}
