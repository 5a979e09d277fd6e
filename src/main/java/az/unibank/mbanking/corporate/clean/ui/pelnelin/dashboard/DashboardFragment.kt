/*
 * Shows two dashboard pages in a pager that cannot be swiped and labels their tabs with a
 * TabLayoutMediator: position 0 gets the tap-to-phone title and any other position the QR payment
 * title. Back presses go through a BackHandler registered once the view exists.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dashboard.BackHandler
import app.dashboard.DashboardPagerAdapter
import app.ui.base.BaseDialogFragment
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentDashboardTapToPhoneBinding
import com.google.android.material.tabs.TabLayoutMediator

class DashboardFragment : BaseDialogFragment<FragmentDashboardTapToPhoneBinding>() {

    private lateinit var pagerAdapter: DashboardPagerAdapter

    companion object {
        const val INITIAL_PAGE = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardTapToPhoneBinding get() =
        FragmentDashboardTapToPhoneBinding::inflate


    override fun onViewCreated(view: View) {
        pagerAdapter = DashboardPagerAdapter(this)
        with(binding.pager) {
            // With swiping off, the page changes only when a tab is tapped.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(
                if (position == INITIAL_PAGE) {
                    R.string.tapToPhone
                } else {
                    R.string.qrPayment
                }
            )
        }.attach()
        registerBackHandler(BackHandler(this))
    }
}
