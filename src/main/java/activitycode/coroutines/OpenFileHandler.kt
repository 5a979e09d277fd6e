/*
 * Opens a file chosen by extension: images and PDFs go to viewer dialogs on the fragment's child
 * fragment manager, and any other type goes through document creation.
 */
package activitycode.coroutines

import app.fileviewer.ImageViewerFragment
import app.fileviewer.PdfViewerFragment
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment

class OpenFileHandler(private val fragment: ActivityCodeFragment) : (String, String) -> Unit {

    override fun invoke(fileName: String, fileExt: String) {
        // Matching is exact and case-sensitive, so "jpg" or "PNG" fall through to the else branch.
        when (fileExt) {
            "jpeg", "png" -> {
                ImageViewerFragment(
                    fileName,
                    fileExt,
                ).show(fragment.childFragmentManager, ImageViewerFragment::class.simpleName)
            }
            "pdf" -> {
                PdfViewerFragment(
                    fileName,
                ).show(fragment.childFragmentManager, ImageViewerFragment::class.simpleName)
            }
            else -> {
                // Stored before the launch so the view model already holds the name once
                // launchCreateDocument runs.
                fragment.viewModel.fileName = fileName
                fragment.launchCreateDocument(fileExt)
            }
        }
    }
}
