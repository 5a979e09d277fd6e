/*
 * Builds the settings screen: a toolbar whose back button closes the screen, the current language
 * name, a biometric switch preset from stored preferences, and notification and language rows
 * wired to SettingsClickListener. It also observes the view model's language-change result and
 * applies the language on success.
 */
package az.unibank.mbanking.corporate.ui.other.settings

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.R
import app.base.BaseActivity
import app.ui.binding.SettingsBinding as KeypadBinding
import app.settings.SettingsClickListener
import app.language.LanguageHelper
import app.base.PrefsProvider
import status.ResultStatus

class SettingsActivity : BaseActivity() {
    private lateinit var binding: KeypadBinding

    val viewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned here, before any later line reads its views.
        binding = KeypadBinding.inflate(layoutInflater).also { setContentView(it.root) }

        setSupportActionBar(binding.toolbar.root)
        (binding.toolbar.secondView as TextView).text = getString(R.string.settings)
        // findViewById may return null here, and the ?. then skips attaching the handler instead
        // of throwing.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            finish()
        }

        // The stored language code is turned into its display name, and that name is shown in
        // txtLastLoginDate.
        val currentLanguage = LanguageHelper.getLanguageName(LanguageHelper.getCurrentLanguage())

        binding.txtLastLoginDate.text = currentLanguage

        val biometrickEnabled = PrefsProvider.primaryPrefs.getValueBoolean("canBiometricAuthenticate")
        // isChecked is set before the listener below is attached, so this initial value does not
        // reach that listener.
        binding.biometricSwitch.isChecked = biometrickEnabled

        binding.rltNotification.setOnClickListener(SettingsClickListener(this, 2))
        binding.rltLanguage.setOnClickListener(SettingsClickListener(this, 1))
        // Clears the stored biometric flag when the switch is turned off
        binding.biometricSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (!isChecked) {
                PrefsProvider.primaryPrefs.save("canBiometricAuthenticate", false)
            }
        }

        // The server took the new language: it is kept and the screen is shown again in it (the
        // later screens, requests and web pages read it from LanguageHelper).
        viewModel.result.observe(this) {
            // Loading and other statuses fall through with no action.
            if (it.status == ResultStatus.SUCCESS) {
                LanguageHelper.setLanguage(viewModel.chosenLanguage)
                recreate()
            } else if (it.status == ResultStatus.ERROR) showErrorResponse(it.error)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
