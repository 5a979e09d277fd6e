/*
 * Shows the user's requests and opens the screen that matches the status of a tapped request. On
 * view creation it attaches the adapter, wires the activation button, observes the view model's
 * state and then sends a load event. Each state update toggles the progress indicator, shows any
 * error and submits the request list. A device-usage dialog can be requested once through flags in
 * the parent fragment's arguments.
 */
package app.requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.dialog.ChoiceDialog
import app.navigation.findNavControllerOrNull
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.requestlist.RequestListVM
import app.ui.binding.FragmentRequestListBinding

class RequestListFragment : HiltFragmentBase<FragmentRequestListBinding, RequestListVM>() {

    /** The list's adapter, for CallbackDispatcher. */
    fun adapter(): RequestListAdapter = adapter

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: RequestListVM by viewModels()

    /**
     * Created lazily once per fragment instance and kept across view recreations; row clicks go to
     * onItemClick.
     */
    private val adapter: RequestListAdapter by lazy {
        RequestListAdapter(::onItemClick)
    }

    override fun onResume() {
        super.onResume()
        // Clears the progress indicator on every return to the foreground, whatever the last state
        // was.
        setProgressVisible(false)
    }

    override fun onViewCreated(view: View) {
        // The dialog flag and user name are passed through the parent fragment's arguments
        val showDeviceDialog = parentFragment?.arguments?.getBoolean("showDeviceDialog") ?: false
        val userName = parentFragment?.arguments?.getString("userName") ?: ""
        if (showDeviceDialog) {
            // Both keys are removed so a later view recreation reads the flag as false and does
            // not show the dialog again.
            parentFragment?.arguments?.remove("showDeviceDialog")
            parentFragment?.arguments?.remove("userName")
            showUseDeviceDialog(userName)
        }
        binding.recyclerView.adapter = adapter
        binding.activateServiceBtn.setOnClickListener {
            // Unlike the draft route, this navigation passes no userName argument.
            findNavControllerOrNull()?.navigate(R.id.personalInfoFragment)
        }
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        // The load event is sent on every view creation, so coming back to this screen reloads the
        // list.
        viewModel.onEvent(RequestListEvent.LoadEvent)
    }

    private fun onStateChanged(state: RequestsViewState) {
        setProgressVisible(state.isLoading)
        // The dialog appears for each emitted state that carries a non-null error; dismissing it
        // does nothing more.
        state.error?.let { showErrorDialog(it) {} }
        // A state without a model leaves the button visibility and the current list unchanged.
        state.requestModel?.let {
            binding.activateServiceBtn.isVisible = it.showActivateButton
            adapter.submitList(it.requests)
        }
    }

    private fun onItemClick(request: RequestModel): Unit = with(request) {
        // Null or unlisted statuses match no branch, so the click does nothing.
        when (status) {
            "DRAFT_OBJECT_CODE" -> navigateToFragment(R.id.objectCodeFragment, contactPersonName)
            "DRAFT_ACTIVITY_CODE" -> navigateToFragment(R.id.activityCodeFragment, contactPersonName)
            "DRAFT_PERSONAL_INFO" -> navigateToFragment(R.id.personalInfoFragment, contactPersonName)
            "IN_PROGRESS",
            "REJECTED",
            "LIMIT_SET",
            "COMPLETED" -> {
                navigateToStaticPersonalInfo(requestId)
            }
            "IN_BANK" -> {
                // For example, deviceCount 0 opens the dialog, while 2 or null opens the read-only
                // info screen.
                if (deviceCount == 0) {
                    showUseDeviceDialog(contactPersonName.orEmpty())
                } else {
                    navigateToStaticPersonalInfo(requestId)
                }
            }
            "SIGNATURE_REQUIRED" -> {
                //status needs contract
                findNavControllerOrNull()?.navigate(
                    R.id.contractFragment,
                    bundleOf(
                        "userName" to request.contactPersonName,
                        "requestId" to request.requestId
                    )
                )
            }
        }
    }

    private fun navigateToFragment(destinationId: Int, userName: String?) {
        findNavControllerOrNull()?.navigate(destinationId, bundleOf("userName" to userName))
    }

    private fun navigateToStaticPersonalInfo(requestId: String?) {
        // A missing or empty id makes the click a no-op instead of opening the screen without an
        // id.
        if (requestId.isNullOrEmpty()) return
        findNavControllerOrNull()?.navigate(
            R.id.staticPersonalInfoFragment,
            bundleOf(
                "requestId" to requestId
            )
        )
    }

    private fun showUseDeviceDialog(userName: String?) {
        // Yes opens device registration with the user name, and No opens the completion screen.
        ChoiceDialog(
            title = getString(R.string.attention),
            message = getString(R.string.question_use_soft_pos_in_this_device),
            onYesClick = {
                // Navigate to device registration
                findNavControllerOrNull()?.navigate(
                    R.id.registerDeviceFragment,
                    bundleOf("userName" to userName)
                )
            },
            onNoClick = {
                // Navigate to the complete fragment on rejection
                findNavControllerOrNull()?.navigate(R.id.completeFragment)
            }
        ).show(childFragmentManager, null)
    }

    /**
     * The base class calls this to inflate the view binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestListBinding
        get() = FragmentRequestListBinding::inflate
}
