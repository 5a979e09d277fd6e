package app.fileviewer

import android.net.Uri

/**
 * Actions of the file viewer.
 * Sealed class ensures type-safe event handling with exhaustive when.
 */
sealed class FileAction {
    /** Shows the file with the given name */
    data class ShowFile(val fileName: String) : FileAction()

    /** Downloads the file with the given name and extension */
    data class DownloadFile(val fileName: String, val fileExtension: String) : FileAction()

    /** Downloads a file by name with an optional URI */
    data class DownloadOtherFile(val fileName: String, val uri: Uri?) : FileAction()
}
