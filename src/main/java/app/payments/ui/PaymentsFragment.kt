/*
 * Hosts the payment list and templates pages in a ViewPager2 with swiping turned off, so only the
 * tabs, titled through a TabLayoutMediator, change pages. onCreateView binds the views by hand and
 * fills the lateinit fields, so enableTemplatesPage needs it to have run first. toggleSelectMode
 * also needs onCreateOptionsMenu to have stored the menu. The select action flips selectMode,
 * tints the first menu item's icon and posts true to selectEvent, which the pager adapter receives
 * at construction.
 */
package app.payments.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.payment.create.CreatePagerAdapter
import app.ui.binding.MultiLayoutBinding2
import az.unibank.mbanking.corporate.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shows the payment list and the payment templates in two tabs.
 */
class PaymentsFragment : Fragment() {

    /**
     * Holds the root, the pager as firstView and the tabs as secondView.
     */
    private lateinit var binding: MultiLayoutBinding2
    private lateinit var viewPager: ViewPager2
    private lateinit var viewPagerAdapter: CreatePagerAdapter
    /**
     * Tracks only the icon tint. selectEvent is posted true whether select mode is turned on or
     * off.
     */
    private var selectMode = false
    private val selectEvent = MutableLiveData<Boolean>()
    private var tabTitles: List<String> = listOf()
    private lateinit var menu: Menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        // Clearing before inflating stops menu items from being added twice when the menu is
        // rebuilt.
        menu.clear()
        inflater.inflate(R.menu.payments_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_payments, container, false)
        // Names the view currently being looked up, first the pager and then the tab layout, so
        // the exception reports the one that is missing.
        var missingViewId = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.pager)
        if (pager != null) {
            missingViewId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab_layout)
            if (tabLayout != null) {
                binding = MultiLayoutBinding2(rootView as LinearLayout, pager, tabLayout, 9)
                setHasOptionsMenu(true)
                viewPager = binding.firstView as ViewPager2
                tabTitles = listOf(getString(R.string.payment_list_title), getString(R.string.templates))
                viewPagerAdapter = CreatePagerAdapter(this, selectEvent)
                viewPager.setUserInputEnabled(false)
                viewPager.adapter = viewPagerAdapter
                TabLayoutMediator(binding.secondView as TabLayout, viewPager) { tab, position ->
                    tab.text = tabTitles[position]
                }.attach()
                return binding.root
            }
        }
        // Thrown when either view is absent. For example, if the pager is found but the tabs are
        // not, the message names tab_layout.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingViewId)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_select) {
            toggleSelectMode()
            selectEvent.value = true
        }
        // Returning false lets the menu event continue to other handlers even after the select
        // action is handled.
        return false
    }

    private fun toggleSelectMode() {
        selectMode = !selectMode
        val icon = menu.getItem(0).icon
        if (selectMode) {
            icon?.run {
                // mutate gives this icon its own drawable state, so the tint does not change other
                // places that share the same drawable.
                mutate()
                setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.brandColor),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        } else {
            icon?.run {
                mutate()
                colorFilter = null
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Leaves select mode after a bulk action, so the select icon loses its tint.
     */
    fun clearTaskBadge() {
        // Only turns select mode off, so calling this while it is already off does nothing.
        if (selectMode) toggleSelectMode()
    }

    fun enableTemplatesPage() {
        // Assumes the templates page is at index 1. The reload flag is set only if that page is a
        // PaymentTemplatesFragment.
        val fragment = viewPagerAdapter.fragments[1]
        if (fragment is PaymentTemplatesFragment) fragment.needsReload = true
    }
}
