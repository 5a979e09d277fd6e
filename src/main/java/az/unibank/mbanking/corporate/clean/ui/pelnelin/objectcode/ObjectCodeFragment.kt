/*
 * Runs the business object code step of the form: the user types an object code and shop name,
 * uploads documents and images, and opens files already attached. The view model's state is
 * observed through CallbackDispatcher, while clicks, text edits, file list changes and fragment
 * results each go to small helper objects that take this fragment. A file opens in a PDF or image
 * viewer, or else is saved through a create-document picker whose Uri comes back to
 * onDocumentPicked. Pressing back sets Loading and calls the view model's onBackPressed instead of
 * leaving at once.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout

import az.unibank.mbanking.corporate.R

import databinding.FragmentObjectCodeBinding
import extensions.dp
import app.fileviewer.ImageViewerFragment
import app.fileviewer.PdfViewerFragment
import app.fragment3.BaseHiltFragment
import app.fragment3.FileSelectedHandler
import app.fragment3.FileUploadHandler
import app.fragment3.FragmentResultCoroutine
import app.fragment3.ObjectCodeClickListener
import app.fragment3.ObjectCodeIntent
import fragments.ObjectCodeRefreshAction
import app.fragment3.ObjectCodeTextWatcher
import app.fragment3.ShopNameTextWatcher
import app.fragment3.ShowDocumentDeleteDialog
import app.fragment3.ShowImageDeleteDialog
import kotlinx.coroutines.launch
import app.dispatch.CallbackDispatcher
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.errorDialog
import androidx.activity.addCallback
import app.fragment3.ObjectCodeState
import app.fragment3.onBackPressed

class ObjectCodeFragment : BaseHiltFragment<FragmentObjectCodeBinding, ObjectCodeVM>() {

    val viewModel by viewModels<ObjectCodeVM>()

    @JvmField
    var objectCode: String? = null
    @JvmField
    var shopName: String? = null

    /**
     * Set in onViewCreated; while it is null, onResume does nothing.
     */
    private var refreshAction: (() -> Unit)? = null

    /** Registers what runs each time the screen comes back into view: reloading the file lists. */
    fun setRefreshAction(action: () -> Unit) {
        refreshAction = action
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after the view is created and each return
        // from another activity such as the document picker.
        refreshAction?.invoke()
    }

    /** Runs the block on this screen's view model. */
    fun withVM(block: ObjectCodeVM.() -> Unit) = viewModel.block()

    fun openFile(path: String, fileType: String) = openFile(this, path, fileType)

    /** Saves a file of another type: the save-as picker's Uri comes back to onDocumentPicked. */
    fun openOtherFile(extension: String) = launchCreateDocument(extension)


    companion object {
        /** The index CallbackDispatcher reads for this screen. */
        const val DEFAULT_INDEX: Int = 0

        fun openFile(fragment: ObjectCodeFragment, path: String, fileType: String) {
            // Only the exact strings pdf, png and jpeg open a viewer; any other type, such as jpg
            // or an upper-case name, takes the save path. Both viewers use the ImageViewerFragment
            // tag.
            when (fileType) {
                "pdf" -> PdfViewerFragment(path).show(
                    fragment.childFragmentManager,
                    ImageViewerFragment::class.simpleName
                )

                "png", "jpeg" -> ImageViewerFragment(path, fileType).show(
                    fragment.childFragmentManager,
                    ImageViewerFragment::class.simpleName
                )

                else -> {
                    // The path is stored before the picker starts because the result arrives later
                    // in onDocumentPicked, which receives only the Uri.
                    fragment.viewModel.pendingCode = path
                    // The file type itself is passed as the new document's extension.
                    fragment.openOtherFile(fileType)
                }
            }
        }

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentObjectCodeBinding
        get() = FragmentObjectCodeBinding::inflate

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The listener is registered in onCreate and cleared in onDestroy under the same key. That key must also
        // match the check in onFragmentResult.
        setFragmentResultListener("lorveBexResult", ::onFragmentResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("lorveBexResult")
    }

    private fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Results under any other key are ignored.
        if (requestKey == "lorveBexResult") {
            // The coroutine is tied to the fragment's lifecycle, not the view's, so it can run
            // while no view exists.
            lifecycleScope.launch { FragmentResultCoroutine(this@ObjectCodeFragment, bundle)() }
        }
    }

    override fun onViewCreated(view: View) {
        binding.topViews.firstView.setImageResource(R.drawable.ic_object_code)
        binding.topViews.secondView.setText(R.string.business_object_code)

        binding.stepIndicator.setStep(3)

        binding.objectCodeImportantInfo.secondView.setText(getString(R.string.object_code_important_info))
        binding.imagesImportantInfo.secondView.setText(getString(R.string.object_code_images_important_info))
        // ObjectCodeClickListener tells its uses apart only by the index: 0 for the input suffix,
        // 1 for continue, 2 for document upload and 3 for image upload.
        binding.objectCodeInputLayout.suffixTextView.setOnClickListener(ObjectCodeClickListener(this, 0))
        binding.continueBtn.setOnClickListener(ObjectCodeClickListener(this, 1))

        binding.objectCodeInputItem.addTextChangedListener(ObjectCodeTextWatcher(this))
        binding.inputShopName.addTextChangedListener(ShopNameTextWatcher(this))

        binding.uploadDocumentBtn.setOnClickListener(ObjectCodeClickListener(this, 2))
        binding.uploadImageBtn.setOnClickListener(ObjectCodeClickListener(this, 3))

        // Documents and images each get their own delete dialog and change handler.
        binding.filesObject.onFileRemoved = ShowDocumentDeleteDialog(this)
        binding.filesObject.onFileChanged = FileUploadHandler(this)

        binding.imagesObject.onFileRemoved = ShowImageDeleteDialog(this)
        binding.imagesObject.onFileChanged = FileSelectedHandler(this)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a new
        // view gets the current state again when it starts observing.
        viewModel.state.observe(viewLifecycleOwner, CallbackDispatcher(15, this))

        setRefreshAction(ObjectCodeRefreshAction(this))

        // Back takes the application to the previous step on the server first (ObjectCodeIdle then pops).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Loading is set before the call so the screen shows as busy while the view model
            // works; the callback is removed along with the view's lifecycle.
            viewModel.mutableState.value = ObjectCodeState.Loading(true)
            viewModel.onBackPressed()
        }
    }


    /** Shows a failed call's message; CallbackDispatcher sends the screen's Error states here. */
    override fun handleErrorResponse(error: az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel?, onInput: ((String?) -> Unit)?) {
        // The text falls back from message to error, then to a generic string when both are null.
        requireContext().errorDialog(error?.message ?: error?.error ?: getString(R.string.something_went_wrong))
    }

    override fun onDocumentPicked(uri: Uri) {
        // The source path for this save was stored in pendingCode by openFile before the picker
        // started.
        viewModel.onIntent(ObjectCodeIntent.DownloadFile(uri))
    }

    /**
     * A null resource clears the error and removes the box stroke; any resource shows its text
     * with a 1dp stroke.
     */
    fun TextInputLayout.showInputError(errorRes: Int?) {
        error = errorRes?.let { getString(it) }
        // Xəta olduqda çərçivə görünür, olmadıqda gizlədilir
        val strokeWidth = errorRes?.let { 1.dp } ?: 0
        // Both widths are set so the border stays the same when the field gains focus.
        boxStrokeWidth = strokeWidth
        boxStrokeWidthFocused = strokeWidth
    }

}
