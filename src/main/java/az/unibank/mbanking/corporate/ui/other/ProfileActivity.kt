/*
 * Profile screen. It sets the toolbar title and a version label, sends three click targets to
 * ProfileClickListener with indices 0, 1 and 2, and sends two UserManagementViewModel streams to
 * ProfileObserver with indices 0 and 1. Finally it asks the ViewModel for company details, which
 * come back through those observers.
 */
package az.unibank.mbanking.corporate.ui.other

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Company
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel
import app.base.BaseActivity
import app.ui.binding.ProfileLayoutBinding
import app.company.ProfileClickListener
import company.ProfileObserver

class ProfileActivity : BaseActivity() {
    lateinit var binding: ProfileLayoutBinding
    val viewModel: UserManagementViewModel by viewModels()
    var company: Company? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val secondView = binding.toolbarView.secondView as TextView
        secondView.setText(getString(R.string.profile_title))

        setupToolbar(
            binding.toolbarView.toolbar
        )

        // The version label is formatted from a string resource with a fixed argument.
        val version = getString(R.string.ubank_business_mobile_v, "2.6.1")
        binding.version.setText(version)

        binding.chooseCompany.setOnClickListener(ProfileClickListener(this, 0))

        val backImage = findViewById<ImageView>(R.id.imgBack)
        // The back image is found through findViewById and may be missing, so the safe call skips
        // wiring it in that case.
        backImage?.setOnClickListener(ProfileClickListener(this, 1))

        binding.logoutView.setOnClickListener(ProfileClickListener(this, 2))

        viewModel.company.observe(this, ProfileObserver(this, 0))
        viewModel.secondResponse.observe(this, ProfileObserver(this, 1))

        // Called last, so both observers are already attached when the details arrive.
        viewModel.companyDetails()
    }

    companion object {
        @JvmField val DEFAULT_INDEX = 0
    }
}
