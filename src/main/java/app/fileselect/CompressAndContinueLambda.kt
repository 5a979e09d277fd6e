/*
 * Compresses an image on Dispatchers.IO, then passes the compressed file to handleSelectedFile,
 * which reports its path and dismisses the dialog.
 */
package app.fileselect

import app.util.ImageUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileSelectDialogFragment.compressAndContinueLambda(
    file: File,
) {
    val context = requireContext()
    // The context is read before the switch to Dispatchers.IO, so requireContext runs on the
    // caller's thread.
    val compressedFile = withContext(Dispatchers.IO) {
        ImageUtil.compressImage(context, file)
    }
    handleSelectedFile(compressedFile)
}
