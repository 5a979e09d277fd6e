package app.fileviewer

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
    private val imageName: String
) : HiltDialogFragment<FragmentPdfViewerBinding>() {

    val viewModel: FileViewerVM by viewModels()

    init {
        // Registered in init because activity-result launchers must be registered before the
        // fragment is created; registering after that throws.
        registerForActivityResult(ActivityResultContracts.RequestPermission(), FileSelectObserver(this))
    }

    override val getBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfViewerBinding
        get() = FragmentPdfViewerBinding::inflate


    override fun onViewCreated(view: View) = with(getBinding()) {
        close.setOnClickListener {
            dismiss()
        }

        download.setOnClickListener {
            requestPickPdfFile()
        }

        viewModel.state.observe(viewLifecycleOwner, FileSelectObserver(this@PdfViewerFragment))

        viewModel.handleEvent(ShowFile(imageName))
    }


    /**
     * A null uri means the picker returned no file, so the download event is sent only when a file
     * was chosen.
     */
    override fun onUriPicked(uri: Uri?) {
        if (uri != null) {
            getBinding().loading.isVisible = false
            viewModel.handleEvent(DownloadOtherFile(uri, imageName))
        }
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
