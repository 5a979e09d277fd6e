/*
 * Screen requests: download to an optional uri, or fetch by a request id.
 */
package app.pelnelin.objectcode

import android.net.Uri

sealed class ObjectCodeAction {

    data class DownloadFile(val uri: Uri?) : ObjectCodeAction()

    data class GetObjectCode(val requestId: String) : ObjectCodeAction()
}
