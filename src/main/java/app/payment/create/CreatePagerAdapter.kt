/*
 * Supplies the pages for several tabbed screens, and the constructor that is called fixes both the
 * page set and mode. A plain fragment host gets one create-payment page, an activity gets company
 * and rates pages, and a fragment with LiveData gets the payment list and templates pages. The
 * fragments are created once in the constructor and returned by position.
 */
package app.payment.create

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.company.CompanyFragment
import app.company.RatesFragment
import app.payments.ui.PaymentListFragment
import app.payments.ui.PaymentTemplatesFragment

class CreatePagerAdapter : FragmentStateAdapter {

    val fragments: List<Fragment>
    val mode: Int

    constructor(fragment: Fragment) : super(fragment) {
        mode = 0
        val fragment1 = CreatePaymentFragment()
        fragments = listOf(fragment1)
    }

    constructor(activity: AppCompatActivity) : super(
        activity.supportFragmentManager,
        activity.lifecycle
    ) {
        mode = 1
        val fragment1 = CompanyFragment()
        val fragment2 = RatesFragment()
        fragments = listOf(fragment1, fragment2)
    }

    constructor(
        fragment: Fragment,
        liveData: MutableLiveData<Boolean>
    ) : super(
        fragment
    ) {
        mode = 2
        // The LiveData goes only to the list page; the templates page is built without it.
        val fragment1 = PaymentListFragment(liveData)
        val fragment2 = PaymentTemplatesFragment()
        fragments = listOf(fragment1, fragment2)
    }

    override fun getItemCount(): Int = when(mode) {
        0 -> fragments.size
        1 -> fragments.size
        else -> fragments.size
    }

    override fun createFragment(position: Int): Fragment = when(mode) {
        0 -> fragments[position]
        1 -> fragments[position]
        else -> fragments[position]
    }

}
