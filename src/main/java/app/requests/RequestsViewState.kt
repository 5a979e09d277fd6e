/*
 * Immutable state for the requests screen: loading flag, optional error, loaded list and button
 * visibility, with DEFAULT as the all-default starting state.
 */
package app.requests

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

data class RequestsViewState(
    @JvmField
    val isLoading: Boolean = false,
    @JvmField
    val error: ErrorModel? = null,
    @JvmField
    val requestModel: RequestListModel? = null,
    val showButton: Boolean = false
) {
    companion object {
        val DEFAULT = RequestsViewState()
    }
}
