package app.ui.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.lifecycle.ViewModel
import app.contract.StartActivityForResultContract
import app.viewbinding.ViewBinding

abstract class BaseDocumentFragment<VB : ViewBinding, VM : ViewModel> : BaseDialogFragment<VB>() {

    /**
     * Only RESULT_OK with a Uri in the result data reaches onDocumentPicked; cancelled picks are
     * ignored.
     */
    val documentLauncher = d0(
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (result.data?.data as? Uri)?.let { uri ->
                    onDocumentPicked(uri)
                }
            }
        },
        StartActivityForResultContract()
    )

    /**
     * No-op by default; subclasses override to handle the chosen Uri.
     */
    open fun onDocumentPicked(uri: Uri) {

    }

    fun launchCreateDocument(extension: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // For example, "pdf" gives the MIME type "application/pdf".
        intent.type = "application/$extension"
        // The suggested file name ends with the current time in milliseconds.
        intent.putExtra(Intent.EXTRA_TITLE, "taptophone-${System.currentTimeMillis()}")
        intent.putExtra(
            DocumentsContract.EXTRA_INITIAL_URI,
            Environment.DIRECTORY_DOCUMENTS
        )
        documentLauncher.a(intent)
    }

    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) progressDialog?.show()
        else progressDialog?.cancel()
    }
}
