/*
 * Hosts the payment navigation graph under a toolbar that serves as the action bar. onCreate
 * inflates the layout, starts the graph with the intent extras as its arguments, and makes the
 * toolbar's navigation icon act as back. Screens can change the toolbar text through
 * setToolbarTitle.
 */
package az.unibank.mbanking.corporate.ui.create.payment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import az.unibank.mbanking.corporate.R
import app.base.BaseActivity
import az.unibank.mbanking.corporate.databinding.ActivityPaymentBinding as MultiLayoutBinding

class PaymentActivity : BaseActivity() {

    private lateinit var binding: MultiLayoutBinding

    /**
     * Works only after onCreate has assigned binding, because a lateinit property throws if read
     * first.
     */
    fun setToolbarTitle(title: String?) {
        binding.secondView.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MultiLayoutBinding.bind(layoutInflater.inflate(R.layout.activity_payment, null, false))
        setContentView(binding.asConstraintLayout())
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val args = intent.extras
        // The intent extras become the arguments of the graph's start destination.
        navController.setGraph(navController.navInflater.inflate(R.navigation.payment_navigation), args)
        setToolbarTitle("")
        setSupportActionBar(binding.secondView)
        // A tap on the toolbar's navigation icon runs the same path as the system back button.
        binding.secondView.setNavigationOnClickListener(this::dispatchOnClick0)
    }

    private fun dispatchOnClick0(view: View) {
        onBackPressed()
    }
}
