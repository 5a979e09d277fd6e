/*
 * Takes a downloaded PDF response, writes its bytes to a file in the app's files directory,
 * exposes that file through a FileProvider uri for the open button, and renders the same bytes in
 * the fragment's PDF viewer. It all happens in one call of invokeSuspend, which needs the fragment
 * attached and its binding set.
 */
package app.paymentorder.pdf

import androidx.core.content.FileProvider
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderHopFragment
import app.corporate.remote.Resource
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.button.MaterialButton
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

public class PaymentOrderHopPdfSaver(
        private val result: Resource<ResponseBody>,
        private val fragment: PaymentOrderHopFragment
){
    public fun invokeSuspend() {
        // Reads the whole body into memory; a null body leaves the bytes, file and uri all null.
        val pdfByteArray = result.data?.byteStream()?.readBytes()
        // The millisecond timestamp keeps successive saves from sharing a name.
        val fileName = "UBusiness_" + System.currentTimeMillis() + ".pdf"
        val file = pdfByteArray?.let {
            val file = File(fragment.requireContext().filesDir, fileName)
            file.createNewFile()
            // Passing false overwrites rather than appends.
            val str = FileOutputStream(file, false)
            str.write(it)
            str.close()
            file
        }
        val pdfUri = file?.let {
            FileProvider.getUriForFile(fragment.requireContext(),
                "az.unibank.mbanking.corporate.provider", it)
        }

        (fragment.binding!!.secondView as MaterialButton).setOnClickListener {
            ViewUtils.openPDF(pdfUri, fragment)
        }

        // Loads the document from the bytes into the viewer.
        pdfByteArray?.let {
            (fragment.binding!!.firstView as PDFView).fromBytes(it).load()
        }
    }
}
