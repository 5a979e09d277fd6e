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
    // The settlement account's card needs the account itself, fetched by its id.
    val account = when (result) {
        is ResponseWrapper.Success -> viewModel.fetchAccountInfo(result.value.body()?.accountId)
        else -> null
    }
    viewModel.state.value = StaticPersonalInfoState.Loading(false)
    viewModel.state.value = when (result) {
        is ResponseWrapper.Success -> StaticPersonalInfoState.Loaded(result.value.body(), account)
        is ResponseWrapper.Error -> StaticPersonalInfoState.ErrorState(result.error)
    }
}
