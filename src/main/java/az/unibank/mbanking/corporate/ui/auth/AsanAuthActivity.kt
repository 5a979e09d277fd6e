/*
 * Shows the verification code from an AuthResponse passed in the intent and polls the ASAN
 * authentication status. After a fixed number of attempts it gives up and returns to
 * WelcomeActivity. onCreate checks the required views, wires the back text and a
 * CallbackDispatcher observer on asanAuthResult, then starts the first check six seconds later
 * when a response is present. scheduleExpiryCheck counts calls in retryCount, and both the back
 * text and the expiry dialog go through returnToWelcome.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.ui.binding.LayoutWithTwoTexts
import app.dispatch.CallbackDispatcher
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AuthResponse
import session.SessionAwareActivity
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader
import androidx.viewbinding.ViewBindings

class AsanAuthActivity : BaseActivity(), SessionAwareActivity {
    private val viewModel by viewModels<UserManagementViewModel>()
    private lateinit var binding: LayoutWithTwoTexts
    @JvmField var authResponse: AuthResponse? = null
    var retryCount: Int = 0

    /**
     * The token and key are read from authResponse when the posted check runs, not when it is
     * scheduled. Calls at counts 0 through 29 post 30 checks, and the 31st shows the dialog.
     */
    fun scheduleExpiryCheck(delayMillis: Long) {
        // After 30 attempts the request is treated as expired
        if (retryCount < 30) {
            retryCount++
            Handler(Looper.getMainLooper()).postDelayed({
                // A null authResponse or key is sent as the text "null".
                viewModel.checkAsanAuthStatus("Bearer ${authResponse?.token}", authResponse?.key.toString())
            }, delayMillis)
        } else {
            showDialogWithCallback(
                this,
                getString(R.string.attention),
                getString(R.string.asan_expire_message)
            ) {
                returnToWelcome()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_asan_auth, null, false)
        // missingId names the view being looked up, so the exception below reports the first one
        // absent.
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
                        binding = LayoutWithTwoTexts(layout, txtBack, txtCode, 1)
                        setContentView(layout)
                        binding.titleView.setOnClickListener {
                            returnToWelcome()
                        }
                        // The observer is tied to this activity's lifecycle and is registered
                        // before polling starts.
                        viewModel.asanAuthResult.observe(this, CallbackDispatcher(24, this))
                        // authResponse is null when the extra is absent, and then nothing is shown
                        // and no check is ever scheduled.
                        authResponse = intent.getSerializableExtra("AuthResponse") as AuthResponse?
                        authResponse?.let { response ->
                            val verificationCode = response.verificationCode
                            binding.valueView.text = verificationCode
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

    /**
     * CLEAR_TOP with SINGLE_TOP removes the activities above an existing WelcomeActivity in the
     * task and hands the intent to that instance instead of creating a new one. finish then closes
     * this screen in any case.
     */
    fun returnToWelcome() {
        val intent = Intent(this, WelcomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }

}
