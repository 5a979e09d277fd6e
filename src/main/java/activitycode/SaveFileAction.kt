/*
 * Acts as a (fileName, fileExt) callback: pdf opens a PDF viewer dialog and png or jpeg open an
 * image viewer. Any other extension stores the name in the fragment's view model and starts
 * document creation.
 */
package activitycode

import app.fileviewer.ImageViewerFragment
import app.fileviewer.PdfViewerFragment
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeFragment

class SaveFileAction(private val fragment: StaticActivityCodeFragment) : (String, String) -> Unit {
    override fun invoke(fileName: String, fileExt: String) {
        // The match is exact and case-sensitive, so "PDF" or "jpg" go to the else branch.
        when (fileExt) {
            "pdf" -> {
                val pdfViewer = PdfViewerFragment(fileName)
                pdfViewer.show(fragment.childFragmentManager, PdfViewerFragment::class.simpleName)
            }
            "png",
            "jpeg" -> {
                val imageViewer = ImageViewerFragment(fileName, fileExt)
                imageViewer.show(fragment.childFragmentManager, ImageViewerFragment::class.simpleName)
            }
            else -> {
                fragment.viewModel.selectedCode = fileName
                fragment.launchCreateDocument(fileExt)
            }
        }
    }
}
