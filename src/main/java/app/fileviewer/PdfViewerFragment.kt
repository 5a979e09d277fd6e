/*
 * Shows a named file in a dialog and lets the user save it as a PDF. When the view is created, it
 * wires the close and download buttons, observes the view model's state through a
 * FileSelectObserver, and asks the view model to show the file. Download opens the system
 * create-document picker. The chosen location comes back through onUriPicked, which hides the
 * loading view and asks the view model to write the same named file there.
 */
package app.fileviewer

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentPdfViewerBinding
import az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM

class PdfViewerFragment(
    val imageName: String
) : HiltDialogFragment<FragmentPdfViewerBinding, FileViewerVM>() {

    val viewModel: FileViewerVM by viewModels()

    init {
        registerForActivityResult(ActivityResultContracts.RequestPermission(), FileSelectObserver(this))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfViewerBinding
        get() = FragmentPdfViewerBinding::inflate


    override fun onViewCreated(view: View) = with(binding) {
        close.setOnClickListener {
            dismiss()
        }

        download.setOnClickListener {
            requestPickPdfFile()
        }

        viewModel.state.observe(viewLifecycleOwner, FileSelectObserver(this@PdfViewerFragment))

        viewModel.handleEvent(FileAction.ShowFile(imageName))
    }


    override fun onUriPicked(uri: Uri) {
        if (uri != null) {
            binding.loading.isVisible = false
            viewModel.handleEvent(FileAction.DownloadOtherFile(imageName, uri))
        }
    }

    /**
     * Asks where to save the PDF; the chosen place comes back through onUriPicked.
     */
    private fun requestPickPdfFile() {
        pickLauncher.launch(
            Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_TITLE, "taptophone-${System.currentTimeMillis()}.pdf")
        )
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
