/*
 * Shows the ASAN verification code carried by a CertResult from the intent and polls the sign
 * status of that request through UserManagementViewModel. onCreate inflates the layout, checks the
 * required views, reads the device id, certificate result and tax number, and registers two
 * AsanAuthObserver instances on the view model's LiveData. When an ASAN part is present, onCreate
 * also starts polling. scheduleExpiryCheck posts one delayed checkAsanSignStatus call per
 * invocation and counts invocations in retryCount. Once the limit is reached it shows an expiry
 * dialog that leaves the screen.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.AsanAuthObserver
import app.auth.BaseSecureActivity
import app.base.BaseActivity
import app.ui.binding.LayoutWithTwoTexts
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AsanSignStatusRequest
import az.unibank.mbanking.corporate.data.model.CertResult
import session.SessionAwareActivity
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader
import session.PaymentPathProvider
import androidx.viewbinding.ViewBindings

class AsanAuth2Activity : BaseSecureActivity(), SessionAwareActivity {
    val viewModel by viewModels<UserManagementViewModel>()
    private lateinit var binding: LayoutWithTwoTexts
    var deviceId: String? = null
    var certResult: CertResult? = null
    var retryCount: Int = 0
    var selectedTaxNumber: String? = null


    /**
     * Each call either posts one status check or, at the limit, shows the dialog. With retryCount
     * starting at 0, calls made at counts 0 through 29 post 30 checks, and the 31st call shows the
     * dialog.
     */
    fun scheduleExpiryCheck(delayMillis: Long) {
        // After 30 attempts the request is treated as expired
        if (retryCount < 30) {
            retryCount++
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.checkAsanSignStatus(
                    token = "Bearer ${certResult?.registrationToken}",
                    signStatusRequest = AsanSignStatusRequest(
                        taxCode = selectedTaxNumber,
                        // The certificate result carries no certificate ids; the request is found
                        // by its transaction, the ASAN key.
                        newCertId = null,
                        oldCertId = null,
                        transactionId = certResult?.asan?.key.toString(),
                        orgCode = selectedTaxNumber,
                        fin = null,
                        deviceId = deviceId
                    )
                )
            }, delayMillis)
        } else {
            // retryCount is not reset here, so every later call also lands in this branch.
            BaseActivity.showDialogWithCallback(
                this,
                getString(R.string.attention),
                getString(R.string.asan_expire_message)
            ) {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_asan_auth2, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // required view absent from the layout. For example, a layout lacking progressBar falls
        // through with missingId equal to R.id.progressBar.
        var missingId = R.id.layoutCenter
        if (ViewBindings.findChildViewById(view, R.id.layoutCenter) as LinearLayout? != null) {
            missingId = R.id.progressBar
            if (ViewBindings.findChildViewById(view, R.id.progressBar) as LinearDotsLoader? != null) {
                missingId = R.id.txtBack
                val txtBack = ViewBindings.findChildViewById(view, R.id.txtBack) as TextView?
                if (txtBack != null) {
                    missingId = R.id.txtCode
                    val txtCode = ViewBindings.findChildViewById(view, R.id.txtCode) as TextView?
                    if (txtCode != null) {
                        val layout = view as ConstraintLayout
                        binding = LayoutWithTwoTexts(layout, txtBack, txtCode, 0)
                        setContentView(layout)
                        binding.titleView.setOnClickListener {
                            onBackPressed()
                        }
                        // deviceId stays null when the provider returns none.
                        if (PaymentPathProvider.deviceId() != null) {
                            deviceId = PaymentPathProvider.deviceId()!!
                        }
                        certResult = intent.getSerializableExtra("certResult") as CertResult?
                        selectedTaxNumber = intent.getStringExtra("selectedTaxNumber")
                        // Both observers are tied to this activity's lifecycle and are registered
                        // before the first check is posted.
                        viewModel.asanSignResult.observe(this, AsanAuthObserver(this, 0))
                        viewModel.userToken.observe(this, AsanAuthObserver(this, 1))
                        // Without an ASAN part no code is shown and no polling starts.
                        if (certResult?.asan != null) {
                            binding.valueView.text = certResult?.asan?.verificationCode
                            scheduleExpiryCheck(6000L)
                        }
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
