/*
 * Sends a set of notification ids to the update API, publishing a loading state on the view
 * model's state LiveData first and then the repository's wrapped result.
 */
package app.notifications

import az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel

import app.corporate.remote.Resource

internal class ReadNotificationsCoroutine(
    private val model: NotificationViewModel,
    private val ids: IntArray
) {
    suspend operator fun invoke() {
        model.mutableState.value = Resource.Factory.loading()
        val liveData = model.mutableState
        liveData.value =
            model.repository.getResult { model.repository.api.updateNotifications(ids) }
    }
}
