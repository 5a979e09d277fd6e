/*
 * Immutable snapshot of the user-list screen holding the loading flag, the last error and the last
 * fetched response; EMPTY equals the all-default state.
 */
package app.userlist.ui

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.GetUserListResponse

data class UserViewState(
    @JvmField
    val isLoading: Boolean = false,
    @JvmField
    val error: ErrorModel? = null,
    @JvmField
    val userListModel: GetUserListResponse? = null
) {
    companion object {
        val EMPTY = UserViewState(false, null, null)
    }
}
