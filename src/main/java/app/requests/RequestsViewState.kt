package app.requests

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

data class RequestsViewState(
    val isLoading: Boolean = false,
    val error: ErrorModel? = null,
    val requestModel: RequestListModel? = null,
    val showButton: Boolean = false
) {
    companion object {
        /**
         * Starting state: not loading, no error, no data, button hidden.
         */
        val DEFAULT = RequestsViewState()
    }
}
