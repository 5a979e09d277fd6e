/*
 * Holds the paged notification results for the list screen in a LiveData that the activity
 * observes. The mutableNotifications and mutableState getters expose the same LiveData objects as
 * the private fields, writable.
 */
package az.unibank.mbanking.corporate.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.data.model.NotificationItem
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import app.corporate.remote.NotificationDao
import app.corporate.remote.Resource

class NotificationViewModel(val repository: NotificationDao) : ViewModel() {

    private val _notifications = MutableLiveData<Resource<List<NotificationItem>>>()
    val notifications: LiveData<Resource<List<NotificationItem>>> = _notifications

    private val stateHandler = MutableLiveData<Resource<JsonObject>>()

    private val actionState = MutableLiveData<Any>()

    val mutableNotifications get() = _notifications
    val mutableState get() = stateHandler

    /**
     * The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared;
     * GetNotificationsCoroutine receives this ViewModel.
     */
    fun getNotifications(page: Int, size: Int) {
        viewModelScope.launch {
            app.notifications.GetNotificationsCoroutine(this@NotificationViewModel, page, size)()
        }
    }
}
