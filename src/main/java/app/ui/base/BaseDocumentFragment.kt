/*
 * Adds document creation to the dialog fragment base. launchCreateDocument starts the system
 * create-document screen through documentLauncher. A confirmed result carrying a URI reaches
 * onDocumentPicked, which does nothing unless overridden. setProgressVisible shows or cancels the
 * inherited progress dialog.
 */
package app.ui.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.lifecycle.ViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.viewbinding.ViewBinding

abstract class BaseDocumentFragment<VB : ViewBinding, VM : ViewModel> : BaseDialogFragment<VB>() {
    companion object {
        const val DEFAULT_MODE = 0
    }


    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Cancelled results and results without data are ignored.
     */
    val documentLauncher = registerForActivityResult(StartActivityForResult(),
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (result.data?.data as? Uri)?.let { uri ->
                    onDocumentPicked(uri)
                }
            }
        }
    )

    open fun onDocumentPicked(uri: Uri) {

    }

    fun launchCreateDocument(extension: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/$extension"
        intent.putExtra(Intent.EXTRA_TITLE, "taptophone-${System.currentTimeMillis()}")
        intent.putExtra(
            DocumentsContract.EXTRA_INITIAL_URI,
            Environment.DIRECTORY_DOCUMENTS
        )
        documentLauncher.launch(intent)
    }

    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) progressDialog?.show()
        else progressDialog?.cancel()
    }
}
