/*
 * Shows a two-tab pager with a toolbar and a back button. The titles are built from string
 * resources before TabLayoutMediator attaches the tabs to the ViewPager2, because the mediator's
 * callback reads tabTitles by page position.
 */
package az.unibank.mbanking.corporate.ui.other

import app.payment.create.CreatePagerAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import az.unibank.mbanking.corporate.R
import app.base.BaseActivity
import app.ui.binding.ExchangeRatesBinding as TabsLayoutBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ExchangeRatesActivity : BaseActivity() {

    private lateinit var binding: TabsLayoutBinding
    private lateinit var viewPager: ViewPager2
    private var tabTitles: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tabTitles = listOf(
            getString(R.string.exchange_unibank),
            getString(R.string.exchange_central)
        )

        setupToolbar(binding.toolbarView.toolbar)

        val secondView = binding.toolbarView.secondView as TextView
        secondView.setText(getString(R.string.exchange_rates_title))

        // The back image is looked up in the whole view tree and may be absent, so the listener is
        // only set when it is found.
        val imgBack = findViewById<ImageView>(R.id.imgBack)

        imgBack?.setOnClickListener {
            finish()
        }


        viewPager = binding.pagerView
        // The adapter must be set before attach(), because TabLayoutMediator needs an adapter when
        // it attaches.
        viewPager.adapter = CreatePagerAdapter(this)

        TabLayoutMediator(
            binding.tabsRef, viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(tabTitles[position])
        }.attach()
    }
}
