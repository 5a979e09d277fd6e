/*
 * Lists the actions a screen can send for an object code: sending or validating the code and shop
 * name, adding or deleting image and document files, clearing, refreshing and downloading a file
 * by its Uri.
 */
package app.fragment3

import android.net.Uri

sealed class ObjectCodeIntent{
    data class SendObjectCode(val code: String?, val shopName: String?, val isGoingToContract: Boolean): ObjectCodeIntent()
    data class ValidationObjectCode(val code: String?, val shopName: String?): ObjectCodeIntent()
    data class AddNewImageFile(val fileUri: String): ObjectCodeIntent()
    data class AddNewDocumentFile(val fileUri: String): ObjectCodeIntent()
    data class DeleteImageFile(val contentId: String): ObjectCodeIntent()
    data class DeleteDocumentFile(val contentId: String): ObjectCodeIntent()
    object ClearObjectCode: ObjectCodeIntent()
    object RefreshObjectCode: ObjectCodeIntent()
    data class DownloadFile(val uri: Uri?): ObjectCodeIntent()

}
