/*
 * Hosts the create hub: a tab strip over a ViewPager2 whose pages come from CreatePagerAdapter's
 * fragment constructor, which supplies a single CreatePaymentFragment. onCreateView inflates the
 * layout, checks that the pager and tab views exist, wraps them in a MultiLayoutBinding2 and links
 * tabs to pages with a TabLayoutMediator that takes each label from titles. Swiping is turned off,
 * so the page changes only when code sets it.
 */
package app.payment.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseDialogFragment
import app.ui.binding.MultiLayoutBinding2
import az.unibank.mbanking.corporate.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CreateFragment : BaseDialogFragment() {

    companion object {
        val defaultTab = 0
        const val DEFAULT_TAB = 0
    }

    @JvmField
    var titles: List<String> = emptyList()

    lateinit var binding: MultiLayoutBinding2
    lateinit var viewPager: ViewPager2

    /** Shows the create hub in the home screen's fragment container (its "create" tab). */
    fun open(activity: FragmentActivity) {
        // replace removes whatever fragment was in container, and commit is asynchronous, so this
        // fragment's view does not exist yet when open returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create, container, false)
        val viewPagerId = R.id.pager
        // A missing view fails at once, with the resource name in the message, instead of failing
        // later at a cast.
        val viewPagerSensor = view.findViewById<ViewPager2>(viewPagerId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        viewPagerId
                    )
                )
            )
        val tabLayoutId = R.id.tab_layout
        val tabLayoutSensor = view.findViewById<TabLayout>(tabLayoutId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        tabLayoutId
                    )
                )
            )
        binding = MultiLayoutBinding2(view as NestedScrollView, viewPagerSensor, tabLayoutSensor, 5)
        // titles needs an entry for every page, because the mediator below indexes it by position;
        // here one title matches the one page.
        titles = listOf(getString(R.string.new_title))
        viewPager = binding.firstView as ViewPager2
        viewPager.adapter = CreatePagerAdapter(this)
        val tabLayoutMediator = TabLayoutMediator(binding.secondView as TabLayout, viewPager) { tab, pos ->
            tab.text = titles[pos]
        }
        tabLayoutMediator.attach()
        // The second tab stays disabled; paging is driven from code only
        val tab = (binding.secondView as TabLayout).getTabAt(1)
        // getTabAt returns null when there is no tab at index 1, and the null check then skips the
        // disable step.
        tab.let { if (it != null) it.view.isEnabled = false }
        viewPager.isUserInputEnabled = false
        return binding.rootGroup
    }

}
