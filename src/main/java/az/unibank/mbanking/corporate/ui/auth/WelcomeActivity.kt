/*
 * The welcome screen sets up its motion layout and shows an HTML-formatted prompt. When a stored
 * access token exists, it greets the user by the name in the token's USER_NAME claim and shows
 * btnRegistration. Button clicks go to WelcomeClickListener with codes 0 or 1, and refreshed
 * tokens from the view model go to CallbackDispatcher with code 26. A logout result with status 1
 * or error status 401 clears the primary preferences and replaces this screen with LoginActivity.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.activity.viewModels
import app.auth.MotionTransitionListener
import app.auth.WelcomeBaseActivity
import app.auth.WelcomeClickListener
import app.base.BaseActivity
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.ActivityWelcomeBinding
import extensions.toVisible
import android.content.Intent
import app.base.PrefsProvider
import app.dispatch.CallbackDispatcher
import com.auth0.android.jwt.JWT
import java.util.Locale
import session.SessionAwareActivity
import session.PaymentPathProvider

/**
 * UI View для экрана приветствия и входа в кабинет.
 */
class WelcomeActivity : WelcomeBaseActivity(), SessionAwareActivity {

    val viewModel: UserManagementViewModel by viewModels()
    lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setTransitionListener(MotionTransitionListener())

        // The Html.fromHtml overload that takes flags exists only from API 24 (N), so older
        // devices use the deprecated one-argument form.
        binding.btnNotHave.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(getString(R.string.aren_t_you_our_customer_become_customer), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(getString(R.string.aren_t_you_our_customer_become_customer))
        }

        val accessToken = PaymentPathProvider.getUserToken()?.accessToken
        // With no token, the layout's default texts stay and btnRegistration keeps its initial
        // visibility.
        if (accessToken != null) {
            // Имя пользователя из токена: строчными буквами, первая заглавная
            val extractedName = JWT(PaymentPathProvider.getUserToken()?.accessToken!!)
                .getClaim("USER_NAME").asString()
                ?.lowercase(Locale.ROOT)?.replaceFirstChar { it.uppercase() }

            // For example, a claim value "JANE DOE" is shown as "Jane doe".
            binding.txtName.text = getString(R.string.welcome_title) + " " +
                    extractedName
            binding.btnLogin.text = getString(R.string.continue_as, extractedName)
            binding.btnRegistration.toVisible()
        }

        // Both branches do the same cleanup, and any other response leaves this screen open.
        viewModel.logoutFlow.observe(this) { response ->
            if (response.status == 1) {
                PrefsProvider.primaryPrefs.clearSharedPreference()
                startActivity(Intent(this, LoginActivity::class.java)); finish()
            } else if (response.error?.status == 401) {
                PrefsProvider.primaryPrefs.clearSharedPreference()
                startActivity(Intent(this, LoginActivity::class.java)); finish()
            }
        }

        binding.btnNotHave.setOnClickListener(WelcomeClickListener(this, 0))
        // A fresh install shows only btnLogin: it too needs the anonymous device token.
        binding.btnLogin.setOnClickListener(WelcomeClickListener(this, 1))
        viewModel.refreshedToken.observe(this, CallbackDispatcher(26, this))
        // btnRegistration uses the same code 1 as btnLogin, so both buttons take the same click
        // path.
        binding.btnRegistration.setOnClickListener(WelcomeClickListener(this, 1))

        // The transition to state_0 starts only after all observers and listeners are attached.
        binding.root.transitionToState(R.id.state_0)
    }
}
