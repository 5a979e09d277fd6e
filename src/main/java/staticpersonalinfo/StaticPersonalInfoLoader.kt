package staticpersonalinfo

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoVM
import kotlinx.coroutines.CoroutineScope

/** Loads the request's personal info; loading ends before the outcome is posted. */
fun StaticPersonalInfoLoader(
    viewModel: StaticPersonalInfoVM,
    requestId: String
): suspend CoroutineScope.() -> Unit = {
    val result = viewModel.getPersonalInfo(requestId)
    viewModel.state.value = StaticPersonalInfoState.Loading(false)
    viewModel.state.value = when (result) {
        is ResponseWrapper.Success -> StaticPersonalInfoState.Loaded(result.value.body())
        is ResponseWrapper.Error -> StaticPersonalInfoState.ErrorState(result.error)
    }
}
