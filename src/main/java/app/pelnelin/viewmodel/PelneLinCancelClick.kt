/*
 * A click handler that can be invoked as a plain function. It queries the repository status
 * through the fragment's view model and publishes the outcome to that model's state. The work runs
 * in viewModelScope, so it is cancelled along with the view model.
 */
package app.pelnelin.viewmodel

import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment
import kotlinx.coroutines.launch

class PelneLinCancelClick(
    private val fragment: PelneLinMainFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val event = PelneLinEvent.CancelEvent
        // Publishes a loading state followed by the outcome of the repository call
        viewModel.viewModelScope.launch {
            val result = viewModel.pelneLinRepository.getStatus()
            // Loading is published only after getStatus returns and is directly replaced by the
            // outcome. Loading() carries isLoading false, and a result of any other type leaves
            // the state unchanged.
            if (result is ResponseWrapper.Success) {
                viewModel.state.value = PelneLinMainState.Loading()
                viewModel.state.value = PelneLinMainState.Success
            } else if (result is ResponseWrapper.Error) {
                viewModel.state.value = PelneLinMainState.Loading()
                viewModel.state.value = PelneLinMainState.Error(result.error)
            }
        }
    }
}
