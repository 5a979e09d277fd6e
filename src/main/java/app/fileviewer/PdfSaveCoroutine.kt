package app.fileviewer

import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.common.createOutputFile
import az.unibank.mbanking.corporate.R
import okhttp3.ResponseBody
import java.io.FileOutputStream
import java.io.IOException

// Saves the PDF bytes to a file and shows it in the PDF view
internal fun pdfSaveCoroutine(
    frag: PdfViewerFragment,
    bytes: ResponseBody
) {
    // Read response body into a byte array
    val pdfBytes = bytes.byteStream().readBytes()

    // Stays null if saving fails
    var savedFileUri: Uri? = null
    // Only IOException is caught, leaving savedFileUri null, and then the view is not loaded.
    // The authority below must match a declared FileProvider. Otherwise
    // getUriForFile throws IllegalArgumentException, which is not caught here.
    try {
        // Create PDF file
        val pdfFile = frag.createOutputFile("pdf")

        // Write bytes to local file
        FileOutputStream(pdfFile).use { outputStream ->
            outputStream.write(pdfBytes)
        }

        // Generate secure URI for file provider
        savedFileUri = FileProvider.getUriForFile(
            frag.requireContext(),
            "az.unibank.mbanking.corporate.provider",
            pdfFile
        )
    } catch (e: IOException) {
        // File save failed - URI stays null, nothing to load; the user is told
        Toast.makeText(frag.requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        return
    }

    // Get pdf view binding and call function that loads pdf
    frag.binding.pdfView
        .fromUri(savedFileUri) // Set source URI
        .load()
}
