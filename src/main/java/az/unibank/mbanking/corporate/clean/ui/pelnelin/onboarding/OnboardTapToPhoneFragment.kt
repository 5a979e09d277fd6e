/*
 * Shows a dialog that introduces the tap-to-phone service as a list of four info cards, with an
 * optional button to start activation. onCreate picks the base address by build type before any
 * view exists. onViewCreated fills the list, wires the button to navigate to the personal-info
 * step, and sends card taps to handleItemClick. handleItemClick opens a web view dialog built from
 * that base address and the tapped card's id.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.BuildConfig
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentOnboardTapToPhoneBinding
import app.ui.base.BaseDialogFragment
import app.common.SpacingItemDecoration
import onboarding.PosOnboardAdapter
import onboarding.PosOnboardUiModel

class OnboardTapToPhoneFragment : BaseDialogFragment<FragmentOnboardTapToPhoneBinding>() {
    private val adapter by lazy { PosOnboardAdapter() }
    lateinit var baseUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // baseUrl is set in onCreate so it is ready before any card tap reads it in
        // handleItemClick. Only the "debug" build type gets the test host; every other build type
        // gets the production host.
        baseUrl = if (BuildConfig.BUILD_TYPE == "debug") "https://onlinetst.bank.example/taptophone/api/bypos/"
        else "https://online.bank.example/taptophone/api/bypos/"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardTapToPhoneBinding
        get() = FragmentOnboardTapToPhoneBinding::inflate

    override fun onViewCreated(view: View) {
        binding.onboardRv.adapter = adapter
        binding.onboardRv.addItemDecoration(SpacingItemDecoration(R.dimen.dimen_16dp))
        // The ids (4, 3, 1, 2) do not follow display order. The id, not the list position, is what
        // handleItemClick passes on as type.
        adapter.submitList(
            listOf(
                PosOnboardUiModel(
                    title = R.string.service_description,
                    underClickText = R.string.pos_service_desc_sub_title,
                    textResId = R.string.pos_service_desc_content,
                    imgIcon = R.drawable.ic_mobile,
                    id = 4
                ),
                PosOnboardUiModel(
                    title = R.string.required_documents,
                    underClickText = R.string.pos_required_docs_sub_title,
                    textResId = R.string.pos_required_docs_content,
                    imgIcon = R.drawable.ic_emoji_page_with_curl,
                    id = 3
                ),
                PosOnboardUiModel(
                    title = R.string.description_of_the_process,
                    underClickText = R.string.pos_process_desc_sub_title,
                    textResId = R.string.pos_process_desc_content,
                    imgIcon = R.drawable.ic_emoji_pushpin,
                    id = 1
                ),
                PosOnboardUiModel(
                    title = R.string.faq,
                    underClickText = R.string.pos_faq_sub_title,
                    textResId = R.string.pos_faq_content,
                    imgIcon = R.drawable.ic_emoji_left_pointing_magnify_glass,
                    id = 2
                )
            )
        )
        // If there is no arguments bundle at all, the button shows. If a bundle exists but lacks
        // the key, Bundle.getBoolean returns false and the button is hidden.
        val btnVisibility =
            arguments?.getBoolean("showActivateButton") ?: true
        binding.activateServiceBtn.isVisible = btnVisibility
        binding.activateServiceBtn.setOnClickListener {
            requestOtpToActivateService()
        }
        // Assigned after submitList. The handler only reads baseUrl, which onCreate has already
        // set.
        adapter.onItemClick = ::handleItemClick
    }

    /**
     * Reads the type string stored under PosOnboardUiModel's simple class name and posts it as a
     * true flag under dataKey on the activity's fragment manager. It then finishes the host
     * activity. requireArguments throws if the fragment has no arguments.
     */
    private fun closeWith(dataKey: String) {
        val type = requireArguments().getString(PosOnboardUiModel::class.java.simpleName)
        requireActivity().supportFragmentManager.setFragmentResult(dataKey, bundleOf(type.orEmpty() to true))
        requireActivity().finish()
    }

    private fun requestOtpToActivateService() {
        // Activation goes on to the first step of the application.
        findNavController().navigate(R.id.action_onboardTapToPhoneFragment_to_personalInfoFragment)
    }

    /**
     * The dialog is shown on childFragmentManager under the tag "info", so this fragment owns it.
     * Every card uses the same path "content_v2" and differs only in type, icon and name.
     */
    private fun handleItemClick(element: PosOnboardUiModel) {
        BaseWebViewFragment.newInstance(
            baseUrl = baseUrl,
            type = if (element is PosOnboardUiModel) element.id else 0,
            icon = element.imgIcon,
            name = element.title,
            path = "content_v2"
        ).show(childFragmentManager, "info")
    }
}
