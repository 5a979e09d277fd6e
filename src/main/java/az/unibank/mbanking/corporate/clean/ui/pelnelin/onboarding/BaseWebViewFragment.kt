/*
 * A dialog whose WebView loads a URL assembled from the arguments that newInstance stores: the
 * base URL, then the path, then a type query parameter. The title comes from a string resource id
 * passed as the name.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import az.unibank.mbanking.corporate.databinding.FragmentBaseWebViewBinding

/**
 * Shows one information page of the onboarding service (baseUrl + path, with the page type) in
 * a dialog.
 */
class BaseWebViewFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseWebViewBinding.inflate(inflater, container, false)
        val args = arguments ?: Bundle()
        // A missing string becomes empty and a missing type becomes 0, so with no arguments the
        // URL is just "?type=0"; base "B", path "P" and type 2 give "BP?type=2".
        val url = args.getString(BASE_URL).orEmpty() + args.getString(PATH).orEmpty() + "?type=" + args.getInt(TYPE)
        // A name of 0 stands for no string resource, so the title is set only for non-zero ids.
        // When the fragment is not shown as a dialog, dialog is null and the title is skipped.
        args.getInt(NAME).takeIf { it != 0 }?.let { dialog?.setTitle(it) }
        binding.webView.loadUrl(url)
        return binding.root
    }

    companion object {
        private const val BASE_URL = "baseUrl"
        private const val TYPE = "type"
        private const val ICON = "icon"
        private const val NAME = "name"
        private const val PATH = "path"

        fun newInstance(baseUrl: String, type: Int, icon: Int, name: Int, path: String) =
            BaseWebViewFragment().apply {
                arguments = bundleOf(BASE_URL to baseUrl, TYPE to type, ICON to icon, NAME to name, PATH to path)
            }
    }
}
