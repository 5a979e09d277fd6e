/*
 * Shows a read-only view of a saved object code as step three. It reads a request id from the
 * arguments, asks StaticObjectCodeVM for the code, and renders the code, shop name and two file
 * lists from the view model's LiveData. The file lists have no remove buttons, and their file
 * events go to FileSaveHandler and FileDownloadHandler. While Loading is true, the whole view is
 * hidden and the activity's progress shows; each other handled state makes the view visible again.
 * The continue button closes the activity.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.fileviewer.ImageViewerFragment
import app.fileviewer.PdfViewerFragment
import staticobjectcode.BaseObjectCodeFragment
import app.pelnelin.objectcode.FileDownloadHandler
import app.pelnelin.objectcode.FileSaveHandler
import app.pelnelin.objectcode.ObjectCodeAction
import app.pelnelin.objectcode.ObjectCodeState
import app.pelnelin.objectcode.message
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentStaticObjectCodeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StaticObjectCodeFragment :
    BaseObjectCodeFragment<FragmentStaticObjectCodeBinding>() {

    val viewModel: StaticObjectCodeVM by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStaticObjectCodeBinding
        get() = FragmentStaticObjectCodeBinding::inflate

    override fun initData(view: View) {
        binding.topViews.objectCodeHeader.setImageResource(R.drawable.ic_object_code)
        binding.topViews.titleText.setText(R.string.business_object_code)
        binding.stepIndicator.setStep(3)
        binding.continueBtn.setOnClickListener { requireActivity().finish() }

        binding.contractsStaticObject.hasRemoveButton = false
        binding.contractsStaticObject.onFileChanged = FileSaveHandler(this)

        binding.imagesStaticObject.hasRemoveButton = false
        binding.imagesStaticObject.onFileChanged = FileDownloadHandler(this)

        // Observed with the view lifecycle, so updates stop once the view is destroyed. Idle and
        // any unlisted state change nothing.
        viewModel.state.observe(viewLifecycleOwner) { state ->


            when (state) {
                is ObjectCodeState.Idle -> {

                }

                is ObjectCodeState.ObjectCodeReceived -> {
                    // The load is over: the screen hidden while it ran shows again.
                    binding.root.isVisible = true
                    requireActivity().isLoading(false)

                    binding.labelStaticCode.text = state.code
                    binding.labelShopName.text = state.shopName

                    binding.contractsStaticObject.setFilesList(state.contractsList)
                    binding.imagesStaticObject.setFilesList(state.imagesList)


                }


                is ObjectCodeState.Error -> {
                    binding.root.isVisible = true
                    requireActivity().isLoading(false)
                    requireContext().errorDialog(message = state.message)
                }

                is ObjectCodeState.DownLoadFileSuccess -> {
                    binding.root.isVisible = true
                    requireActivity().isLoading(false)
                    binding.root.showSnackbar(message = getString(R.string.saved_in, state.url))

                }

                is ObjectCodeState.DownLoadFileError -> {
                    binding.root.isVisible = true
                    requireActivity().isLoading(false)
                    // A null message falls back to the generic something_went_wrong text.
                    requireContext().errorDialog(message = state.message ?: getString(R.string.something_went_wrong))
                }

                is ObjectCodeState.Loading -> {
                    // Loading(true) hides the root and starts the activity's progress.
                    // Loading(false), which the view model sends when the code answer has no body,
                    // shows the root again.
                    binding.root.isVisible = !state.isLoading
                    requireActivity().isLoading(state.isLoading)

                }

                else -> Unit


            }
        }

        // Without a requestId argument, no request is made and the state stays Idle.
        arguments?.getString("requestId")?.let {
            viewModel.onEvent(ObjectCodeAction.GetObjectCode(requestId = it))

        }
    }

    /** Shows or hides the progress while a call runs (CallbackDispatcher's Loading state). */
    fun setProgressVisible(isVisible: Boolean) = requireActivity().isLoading(isVisible)

    /** Shows a failed call's message; CallbackDispatcher sends the screen's Error states here. */
    fun handleErrorResponse(error: az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel?, onInput: ((String?) -> Unit)?) {
        // Falls back from the error's message to its error field, then to the generic text.
        requireContext().errorDialog(error?.message ?: error?.error ?: getString(R.string.something_went_wrong))
    }

    override fun onFileSelected(fileUri: Uri?) {
        // The view model reads its fileExtension as the file name when it handles this action, so
        // that field must be set first. openPreview's else branch sets it just before saveFile.
        viewModel.onEvent(ObjectCodeAction.DownloadFile(uri = fileUri))

    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        // Opens pdf and image files in a viewer, saves any other file type
        fun openPreview(fragment: StaticObjectCodeFragment, url: String, type: String) {
            // Types match exactly and case-sensitively: "pdf" opens the PDF viewer, and "png" or
            // "jpeg" opens the image viewer. Anything else, such as "jpg" or "PDF", is saved
            // instead.
            when (type) {
                "pdf" -> {
                    PdfViewerFragment(url)
                        .show(
                            fragment.parentFragmentManager,
                            PdfViewerFragment::class.simpleName
                        )
                }

                "png", "jpeg" -> {
                    // Both viewers are shown on the parent fragment manager, tagged with their
                    // class's simple name.
                    ImageViewerFragment(url, type)
                        .show(
                            fragment.parentFragmentManager,
                            ImageViewerFragment::class.simpleName
                        )
                }

                else -> {
                    fragment.viewModel.fileExtension = type
                    fragment.saveFile(type)

                }


            }

        }
    }


}
