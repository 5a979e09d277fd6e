package az.unibank.mbanking.corporate.clean.ui.pelnelin.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import az.unibank.mbanking.corporate.BuildConfig
import az.unibank.mbanking.corporate.databinding.FragmentBaseWebViewBinding

/**
 * The section's instruction (the menu's "instruction" item): the onboarding service's page on how
 * the process goes, the one the onboarding's process tile opens, shown in the section's place.
 */
class InfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseWebViewBinding.inflate(inflater, container, false)
        // The onboarding service's host, chosen by build type as the onboarding screen chooses it.
        val baseUrl = if (BuildConfig.BUILD_TYPE == "debug") "https://onlinetst.bank.example/taptophone/api/bypos/"
        else "https://online.bank.example/taptophone/api/bypos/"
        binding.webView.loadUrl(baseUrl + "content_v2?type=" + PROCESS_PAGE)
        return binding.root
    }

    companion object {
        /** The page type of the process description, as the onboarding's tile sends it. */
        const val PROCESS_PAGE = 1
    }
}
