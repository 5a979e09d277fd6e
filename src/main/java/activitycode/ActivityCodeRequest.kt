/*
 * Two request kinds: load activity codes by id, or download a file.
 */
package activitycode

import android.net.Uri

sealed class ActivityCodeRequest {
    data class GetActivityCodes(val requestId: String) : ActivityCodeRequest()
    data class DownloadFile(val uri: Uri?) : ActivityCodeRequest()

}
