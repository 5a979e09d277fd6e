package app.language

import android.content.Context
import android.content.res.Configuration
import app.dialog2.LanguageOptions
import az.unibank.mbanking.corporate.base.BaseApplication
import java.util.Locale

/**
 * The app's language ("az", "en" or "ru"), kept in the settings preferences under "language".
 */
object LanguageHelper {

    private const val KEY = "language"
    private const val DEFAULT = "az"

    @JvmStatic
    fun getLanguage(): String = BaseApplication.settingsPrefs?.getValueString(KEY) ?: DEFAULT

    @JvmStatic
    fun currentLanguage(): String = getLanguage()

    @JvmStatic
    fun getCurrentLanguage(): String = getLanguage()

    @JvmStatic
    fun setLanguage(language: String) {
        BaseApplication.settingsPrefs?.save(KEY, language)
    }

    /** The name of a language code in its own language. */
    @JvmStatic
    fun getLanguageName(code: String): String =
        LanguageOptions.languages.firstOrNull { it.value == code }?.name ?: code

    /** A context whose resources use the given language. */
    @JvmStatic
    fun wrapContext(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** Sets the language on the context's own resources. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
