/*
 * Lists the inputs the activity-code screen sends to its view model through send, as seen from the
 * callback classes beside it.
 */
package activitycode.coroutines

import android.net.Uri
import app.activity.model.ActivitiesModel

sealed class ActivityCodeEvent {

    data class ChangeMainActivity(val code: String?) : ActivityCodeEvent()
    data class SendActivityCodeData(val description: String?) : ActivityCodeEvent()

    data class DownloadOtherFile(val uri: Uri?) : ActivityCodeEvent()
    data class OnNewActivitiesAdded(val activities: List<ActivitiesModel>?) : ActivityCodeEvent()

    data class AddNewFile(val fileURI: String) : ActivityCodeEvent()
    data class DeleteFile(val contentId: String) : ActivityCodeEvent()

    /**
     * Events without a payload are singletons, so every send of one is the same instance.
     */
    object RefreshRequested : ActivityCodeEvent()
    object RetryRequested : ActivityCodeEvent()
    object ConfirmRequested : ActivityCodeEvent()
}
