/*
 * Shows a request's personal info read-only. It reads requestId from the fragment arguments and
 * sets the header. When an id is present, it marks the ViewModel as loading and launches
 * StaticPersonalInfoLoader in the ViewModel's scope. Each state the ViewModel publishes is handed
 * back to this fragment through dispatch, so rendering follows the state objects.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic

import databinding.FragmentStaticPersonalInfoBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch
import az.unibank.mbanking.corporate.R
import ui.hilt.BaseHiltFragment
import staticpersonalinfo.StaticPersonalInfoEvent
import staticpersonalinfo.StaticPersonalInfoLoader
import staticpersonalinfo.StaticPersonalInfoState

class StaticPersonalInfoFragment : BaseHiltFragment<FragmentStaticPersonalInfoBinding, StaticPersonalInfoVM>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStaticPersonalInfoBinding get() =
        FragmentStaticPersonalInfoBinding::inflate

    val viewModel by viewModels<StaticPersonalInfoVM>()

    private var requestId: String? = null

    /** The personal info last loaded for requestId. */
    var personalInfo: az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO? = null


    override fun onViewCreated(rootView: View) {
        requestId = arguments?.getString("requestId")

        with(binding.topViews) {
            firstView.setImageResource(R.drawable.ic_personal_info)
            secondView.setText(R.string.personal_information)
        }
        binding.continueBtn.setOnClickListener {
        }
        // Continue opens the application's activity codes (the click handler of this screen).
        binding.continueBtn.setOnClickListener(activitycode.DispatchClickListener(9, this))
        // Bound to viewLifecycleOwner, so observing stops when the view is destroyed and resumes
        // with the current state when the view is recreated.
        viewModel.stateView.observe(viewLifecycleOwner) {
            it.dispatch(this)
        }

        // With no requestId argument nothing is loaded, and the state stays as it was.
        requestId?.let {
            loadData(StaticPersonalInfoEvent.Load(it))
        }
    }

    private fun loadData(event: StaticPersonalInfoEvent.Load) {
        // Loading(true) is set before the launch so the screen shows progress at once.
        viewModel.state.value = StaticPersonalInfoState.Loading(true)
        // The loader runs in viewModelScope, so it is cancelled when the ViewModel is cleared, not
        // when the view goes away.
        viewModel.viewModelScope.launch(block = StaticPersonalInfoLoader(viewModel, event.requestId))
    }

}
