package app.notifications

import az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel

import app.corporate.remote.GetNotificationsLambda
import app.corporate.remote.Resource

internal class GetNotificationsCoroutine(
    private val model: NotificationViewModel,
    private val page: Int,
    private val pageSize: Int
) {

    suspend operator fun invoke() {
        // Loading is posted first so observers see it before the request result replaces it.
        model.mutableNotifications.j(Resource.Factory.loading())
        val liveData = model.mutableNotifications
        liveData.j(
            model.repository.getResult(GetNotificationsLambda(model.repository, page, pageSize))
        )
    }
}
