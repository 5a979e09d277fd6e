/*
 * Shows a read-only view of a request's business activity codes, marked as step 2. The screen sets
 * its header icon and title, fills the list through an adapter whose selection and info callbacks
 * do nothing, and lists files without a remove button. It observes the view model's state. When
 * the arguments hold a requestId, it asks the view model for that request's codes. A document the
 * user picks is passed to the view model as a DownloadFile request.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentStaticActivityCodeBinding
import activitycode.ActivityCodeRequest
import activitycode.BaseHiltFragment
import activitycode.DispatchClickListener
import activitycode.SaveFileAction
import activitycode.coroutines.ActivityCodeAdapter
import app.dispatch.CallbackDispatcher
import com.google.android.material.textview.MaterialTextView

class StaticActivityCodeFragment : BaseHiltFragment<FragmentStaticActivityCodeBinding, StaticActivityCodeVM>() {

    val viewModel by viewModels<StaticActivityCodeVM>()

    /**
     * Both callbacks are empty, so taps on items or info buttons change nothing and the list only
     * displays codes.
     */
    private val adapter by lazy {
        ActivityCodeAdapter(
            onItemSelect = {},
            onInfoButtonClick = {}
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStaticActivityCodeBinding
        get() = FragmentStaticActivityCodeBinding::inflate

    var requestId: String? = null

    override fun onViewCreated(view: View) {
        with(binding) {
            (topViews.firstView as ImageView).setImageResource(R.drawable.ic_activity_code)
            (topViews.secondView as MaterialTextView).setText(R.string.business_activity_code)
            stepIndicator.setStep(2)

            continueBtn.setOnClickListener(DispatchClickListener(0, this@StaticActivityCodeFragment))
            adapter.useAlternateLayout = true
            staticActivityCodeRV.adapter = adapter

            // Attached files are shown without a remove button on this screen.
            filesStaticActivityCode.hasRemoveButton = false

            filesStaticActivityCode.onFileChanged = SaveFileAction(this@StaticActivityCodeFragment)
        }

        viewModel.uiState.observe(viewLifecycleOwner, CallbackDispatcher(7, this))
        // Codes are requested only when the arguments carry a requestId; without one, no request
        // is sent.
        requestId = arguments?.getString("requestId")
        requestId?.let {
            viewModel.onEvent(ActivityCodeRequest.GetActivityCodes(it))
        }
    }

    override fun onDocumentPicked(uri: Uri) {
        viewModel.onEvent(ActivityCodeRequest.DownloadFile(uri))
    }


    /** The list's adapter, for CallbackDispatcher. */
    fun adapter(): ActivityCodeAdapter = adapter

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
    }

}
