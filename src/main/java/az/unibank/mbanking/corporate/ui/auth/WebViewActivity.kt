/*
 * Shows a web page named by the launching intent, with a toolbar title and switchable close and
 * action buttons. The intent can request two options. addClient adds a WebChromeClient and turns
 * on JavaScript and DOM storage. addHeaderToken sends the stored access token as a Bearer
 * Authorization header along with the app language. Clicks on back, close and action go to
 * WebViewClickListener with indexes 0, 1 and 2. Every boolean extra defaults to false, so a plain
 * intent loads the URL with the default settings and hides both buttons.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.ActivityAdocViewAcceptationBinding
import session.SessionAwareActivity
import session.PaymentPathProvider
import app.language.LanguageHelper
import app.base.BaseActivity
import app.auth.WebViewClickListener

class WebViewActivity : BaseActivity(), SessionAwareActivity {
    lateinit var binding: ActivityAdocViewAcceptationBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdocViewAcceptationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)

        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        val isNavigationButtonVisible = intent.getBooleanExtra("isButtonVisible", false)
        val isCustomHeaderNeeded = intent.getBooleanExtra("addHeaderToken", false)
        val isCloseButtonBtnPrimeOnMainVisible = intent.getBooleanExtra("closeButtonVisible", false)
        val isAddChromeClientNeeded = intent.getBooleanExtra("addClient", false)

        // Without addClient the WebView keeps its defaults, in which JavaScript is off.
        if (isAddChromeClientNeeded) {
            binding.webView.apply {
                webChromeClient = WebChromeClient()
                requestFocusFromTouch()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        }
        if (isCustomHeaderNeeded) {
            val userToken = PaymentPathProvider.getUserToken()
            val token = userToken?.accessToken
            // WebView sends these extra headers only with this first request. Pages the user
            // navigates to afterwards are loaded without them.
            binding.webView.loadUrl(url ?: "", mapOf("Authorization" to ("Bearer " + token), "Accept-Language" to LanguageHelper.getLanguage()))
        } else {
            // A missing url extra loads an empty string, and a missing title shows an empty title
            // below.
            binding.webView.loadUrl(url ?: "")
        }

        binding.toolbar.topTitleTextView.text = title ?: ""
        binding.toolbar.close.visibility = if (isCloseButtonBtnPrimeOnMainVisible) View.VISIBLE else View.GONE
        binding.btnAction.visibility = if (isNavigationButtonVisible) View.VISIBLE else View.GONE

        // imgBack is looked up by id and may be missing, in which case the safe call leaves no
        // back listener set.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(WebViewClickListener(this, 0))
        binding.toolbar.close.setOnClickListener(WebViewClickListener(this, 1))
        binding.btnAction.setOnClickListener(WebViewClickListener(this, 2))

    }
}
