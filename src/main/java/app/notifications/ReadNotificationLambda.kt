/*
 * Callback that ignores its string argument and, when an id is present, launches a coroutine in
 * the activity's view model scope to send that single id to ReadNotificationsCoroutine. A null id
 * does nothing.
 */
package app.notifications

import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class ReadNotificationLambda(
    private val id: Int?,
    private val activity: NotificationListActivity
) : ((String) -> Unit) {
    override operator fun invoke(it: String) {
        id?.also {
            activity.viewModel.viewModelScope.launch {
                ReadNotificationsCoroutine(
                    activity.viewModel, intArrayOf(id)
                ).invoke()
            }
        }
    }
}
