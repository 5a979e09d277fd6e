/*
 * Writes a downloaded PDF response to a temporary file in the activity's files directory and turns
 * it into a FileProvider uri. That single uri feeds both the open button and the fragment's PDF
 * viewer, so both depend on the write succeeding.
 */
package app.paymentorder.pdf

import androidx.core.content.FileProvider
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderFragment
import app.corporate.remote.Resource
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.button.MaterialButton
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

public class PaymentOrderPdfSaver(
    private val result: Resource<ResponseBody>,
    private val fragment: PaymentOrderFragment
){
    public fun invokeSuspend() {
        // A failed write leaves the file, and so the uri, null.
        val pdfFile =
            result.data?.byteStream()?.readBytes()?.let { bytes ->
                try {
                    // createTempFile already creates an empty file with a unique name built from
                    // the prefix and suffix, so the createNewFile call below just returns false.
                    val pdfFile = File.createTempFile(
                        "tmp_image_file",
                        ".pdf",
                        fragment.requireActivity().filesDir
                    )
                    pdfFile.createNewFile()
                    // The file is removed only when the JVM exits normally, not when this screen
                    // closes.
                    pdfFile.deleteOnExit()
                    // use closes the stream even when write throws; that IOException is caught
                    // below.
                    FileOutputStream(pdfFile).use { str -> str.write(bytes) }
                    pdfFile
                } catch (e: IOException) {
                    null
                }
            }

        val uri = pdfFile?.let {
            FileProvider.getUriForFile(
                fragment.requireContext(),
                "az.unibank.mbanking.corporate.provider", it
            )
        }

        (fragment.binding!!.secondView as MaterialButton).setOnClickListener {
            ViewUtils.openPDF(
                uri, fragment
            )
        }

        // Loads the document from the uri into the viewer.
        (fragment.binding!!.firstView as PDFView).fromUri(
            uri
        ).load()
    }
}
