package app.notifications

import az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel

import app.corporate.remote.ReadNotificationsLambda
import app.corporate.remote.Resource

internal class ReadNotificationsCoroutine(
    private val model: NotificationViewModel,
    private val ids: IntArray
) {
    suspend operator fun invoke() {
        // Loading and the result go to mutableState, so the notification list value stays as it
        // was.
        model.mutableState.j(Resource.Factory.loading())
        val liveData = model.mutableState
        liveData.j(
            model.repository.getResult(ReadNotificationsLambda(model.repository, ids))
        )
    }
}
