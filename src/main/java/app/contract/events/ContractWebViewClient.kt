/*
 * Tells the fragment's view model each time the contract WebView finishes loading a page, by
 * sending ContractEffect.PageLoaded after the base handling.
 */
package app.contract.events

import android.webkit.WebView
import android.webkit.WebViewClient
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment

class ContractWebViewClient(private val fragment: ContractFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.viewModel.handleEvent(ContractEffect.PageLoaded)
    }
}
