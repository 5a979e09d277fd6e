/*
 * Drives one step of a multi-step flow: the activity-code screen. The fragment turns user input
 * into ActivityCodeEvent values for ActivityCodeVM and hands the VM's state and effect streams to
 * observers. Setup runs in two phases. onCreate registers the ADD_ACTIVITY result listener.
 * onViewCreated sets up the views, listeners, adapter and observers, then asks the VM to load.
 * Picked documents also go to the VM as events.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentActivityCodeBinding
import activitycode.coroutines.ActivityCodeAdapter
import activitycode.coroutines.ActivityCodeClickListener
import activitycode.coroutines.ActivityCodeEvent
import activitycode.coroutines.ActivityCodeObserver
import activitycode.coroutines.HiltBaseFragment
import activitycode.coroutines.NameTextWatcher
import activitycode.coroutines.OpenFileHandler
import activitycode.coroutines.ReloadAction
import activitycode.coroutines.ShowDeleteDialog
import com.google.android.material.textview.MaterialTextView

class ActivityCodeFragment : HiltBaseFragment<FragmentActivityCodeBinding, ActivityCodeVM>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentActivityCodeBinding get() {
        // Returns the same singleton inflater on every access.
        return ActivityCodeBindingInflater
    }

    val viewModel by viewModels<ActivityCodeVM>()
    /**
     * Created on first access and reused after that. The two callbacks are bound method references
     * on helper objects built with this fragment.
     */
    val activityCodeAdapter by lazy {
        ActivityCodeAdapter(
            ActivitySelectFunction(this)::invoke,
            InfoClickFunction(this)::invoke
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance rather than once per view. The safe cast passes
        // null to the VM when newActivities is missing or is not a List.
        setFragmentResultListener("ADD_ACTIVITY") { _, bundle ->
            viewModel.onEvent(
                ActivityCodeEvent.OnNewActivitiesAdded(
                    bundle.getSerializable("newActivities") as? List<app.activity.model.ActivitiesModel>
                )
            )
        }
    }

    override fun onViewCreated(view: View) {
        with(binding) {

            (topViews.firstView as ImageView).setImageResource(R.drawable.ic_activity_code)
            (topViews.secondView as MaterialTextView).setText(R.string.business_activity_code)

            // Marks this screen as step 2 in the progress indicator.
            binding.stepIndicator.setStep(2)

            // The second argument selects which button action the shared listener runs
            enterManuallyBtn.setOnClickListener(ActivityCodeClickListener(this@ActivityCodeFragment, 0))

            continueBtn.setOnClickListener(ActivityCodeClickListener(this@ActivityCodeFragment, 1))

            uploadLicenseBtn.setOnClickListener(ActivityCodeClickListener(this@ActivityCodeFragment, 2))
            activityCodeRV.adapter = activityCodeAdapter

            filesActivityCode.onFileRemoved = ShowDeleteDialog(this@ActivityCodeFragment)
            filesActivityCode.onFileChanged = OpenFileHandler(this@ActivityCodeFragment)

            // The second argument selects which observed value the shared observer handles
            viewModel.state.observe(viewLifecycleOwner, ActivityCodeObserver(this@ActivityCodeFragment, 0))
            viewModel.effect.observe(viewLifecycleOwner, ActivityCodeObserver(this@ActivityCodeFragment, 1))
            // Sent only after both observers are attached, so whatever the load publishes is
            // observed.
            viewModel.onEvent(ActivityCodeEvent.RetryRequested)
            registerBackHandler(ReloadAction(this@ActivityCodeFragment))

            descriptionInputItem.addTextChangedListener(NameTextWatcher(this@ActivityCodeFragment))

        }
    }

    /**
     * A picked document is not handled here. Its Uri goes to the VM as a DownloadOtherFile event.
     */
    override fun onDocumentPicked(uri: Uri) {
        viewModel.onEvent(ActivityCodeEvent.DownloadOtherFile(uri))
    }
}
