/*
 * Loads one page of notifications into the view model's notifications LiveData, first publishing a
 * loading state and then replacing it with the repository's wrapped result.
 */
package app.notifications

import az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel

import app.corporate.remote.Resource

class GetNotificationsCoroutine(
    private val model: NotificationViewModel,
    private val page: Int,
    private val pageSize: Int
) {

    suspend operator fun invoke() {
        model.mutableNotifications.value = Resource.Factory.loading()
        val liveData = model.mutableNotifications
        liveData.value =
            model.repository.getResult { model.repository.api.getNotifications(page, pageSize) }
    }
}
