/*
 * Lists the user certificates passed in the intent and, when one is tapped, requests that
 * certificate from UserManagementViewModel with the temporary token. onCreate checks the required
 * views, sets up the list and toolbar, and registers two AsanCertificateObserver instances on
 * userToken and certResult. It then reads the token and certificate list and attaches a
 * CertificateAdapter. The click listener stores the row's org code as the selected tax number
 * before the request, and showErrorResponse turns a 400 status into a not-registered dialog.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AsanCertificateObserver
import app.auth.BaseCertificateActivity
import app.auth.CertificateAdapter
import app.base.BaseActivity
import app.dialog2.AppUtils
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.MultiLayoutBinding2
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CertReqBody
import az.unibank.mbanking.corporate.data.model.UserCertificate
import session.SessionAwareActivity
import app.corporate.remote.ErrorResponse
import androidx.viewbinding.ViewBindings

class AsanCertificateSelectorActivity : BaseCertificateActivity(), SessionAwareActivity {
    private var tempToken: String? = null
    @JvmField var secureId: String? = null
    private lateinit var binding: MultiLayoutBinding2
    val viewModel by viewModels<UserManagementViewModel>()
    @JvmField var selectedIdentifier: String? = null
    /**
     * Empty until onCreate replaces it with the intent's list, and rows are looked up in it by
     * adapter position.
     */
    var certificates: List<UserCertificate> = ArrayList()
    @JvmField var orgCode: String? = null
    /** The tax number of the company picked, read by the "show agreements" action. */
    @JvmField var selectedTaxNumber: String? = null

    /** The tap of a certificate row of CertificateAdapter. */
    interface CertificateClickListener {
        fun onCertificateClick(position: Int)
    }

    /**
     * A tap does nothing unless both the temporary token and the row's certIdentifier are non-null
     * and non-empty.
     */
    private val itemClickListener = object : CertificateClickListener {
        override fun onCertificateClick(position: Int) {
            tempToken
                ?.takeIf { it.isNotEmpty() }
                ?.let { token ->
                    certificates[position].certIdentifier?.takeIf { it.isNotEmpty() }?.let { id ->
                        val body = CertReqBody()
                        // The org code is stored before fetchUserCert is called, so it already
                        // holds this row's value when the result is observed.
                        orgCode = certificates[position].orgCode
                        selectedTaxNumber = orgCode
                        body.certIdentifier = certificates[position].certIdentifier
                        viewModel.fetchUserCert(tempToken = "Bearer $tempToken", certReqBody = body)
                    }
                }
        }
    }

    /**
     * Only status 400 gets the registration dialog; any other status, or a null response, goes to
     * the base handling.
     */
    override fun showErrorResponse(errorResponse: ErrorResponse?) {
        if (errorResponse?.status == 400) {
            // The left button opens the registration portal with AppUtils.openUrl, and the right
            // one goes back.
            BaseActivity.showCustomDialog(
                mActivity = this,
                title = getString(R.string.attention),
                description = getString(R.string.not_registered),
                leftButtonText = getString(R.string.register_dialog_button),
                rightButtonText = getString(R.string.cancel),
                inputListener = {
                    AppUtils.openUrl(this, "https://portal.bank.example/login")
                },
                rightClickListener = { onBackPressed() }
            )
        } else {
            super.showErrorResponse(errorResponse)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_asan_certificate_selector, null, false)
        var missingId = R.id.recyclerView
        val recyclerViewChild = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerViewChild != null) {
            missingId = R.id.toolbar
            val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = CommonLayoutBinding.bindToolbar(toolbarView)
                binding = MultiLayoutBinding2(view as ConstraintLayout, recyclerViewChild, toolbar, 0)
                setContentView(binding.asConstraintLayout())
                secureId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

                (binding.firstView as RecyclerView).also { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(this@AsanCertificateSelectorActivity)
                }

                ((binding.secondView as CommonLayoutBinding).extraRef as ImageView).setOnClickListener {
                    onBackPressed()
                }
                ((binding.secondView as CommonLayoutBinding).secondView as TextView).text =
                    getString(R.string.asan_certificate_selector_title)
                // Both observers are tied to this activity's lifecycle and are registered before
                // the token and list are read.
                viewModel.userToken.observe(this, AsanCertificateObserver(this, 0))
                viewModel.certResult.observe(this, AsanCertificateObserver(this, 1))
                tempToken = intent.getStringExtra("tempToken")
                // The intent must carry a certificates extra, because the cast to a non-null List
                // throws when it is absent. The element type of the list is not checked.
                certificates = intent.getSerializableExtra("certificates") as List<UserCertificate>
                when {
                    // An empty list leaves the RecyclerView without an adapter, so no rows are
                    // shown or can be tapped.
                    certificates.isNotEmpty() -> {
                        (binding.firstView as RecyclerView).adapter =
                            CertificateAdapter(certificates, itemClickListener)
                    }
                }
                return
            }
        }
        // This is reached only when a lookup failed, and getResourceName gives the full
        // package:type/name of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
