package app.fileviewer

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import session.PaymentPathProvider as ApiServiceBase
import app.common.ReadyStateListener
import az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM
import az.unibank.mbanking.corporate.databinding.FragmentImageViewerBinding
import coil.load
import java.util.Properties
import javax.inject.Inject

/**
 * Fragment that displays image files using Coil library.
 * Implements lazy ViewModel initialization and image loading with authorization.
 *
 * @property imageName Name of the image file to display
 * @property fileExtension File extension (e.g., "png", "jpg")
 */
class ImageViewerFragment(
    imageName: String = "",
    fileExtension: String = ""
) : HiltFragment<FragmentImageViewerBinding, FileViewerVM>() {
    // Kept in the arguments: the system recreates the viewer with no arguments and gives them back.
    init { arguments = bundleOf("imageName" to imageName, "fileExtension" to fileExtension) }
    private val imageName: String get() = requireArguments().getString("imageName", "")
    private val fileExtension: String get() = requireArguments().getString("fileExtension", "")

    /**
     * Set by injection. Reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var properties: Properties

    /**
     * ViewModel instance scoped to this fragment.
     */
    val viewModel: FileViewerVM by viewModels()

    /** The shown file's name and extension, as the download click hands them on. */
    val fileName: String get() = imageName
    val fileType: String get() = fileExtension

    // ViewBinding inflater
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImageViewerBinding
        get() = FragmentImageViewerBinding::inflate

    /**
     * Sets up views and observers after view creation.
     * Initializes image loading with Coil and configures button listeners.
     */
    override fun onViewCreated(view: View) {
        // Setup close button with dialog dismissal
        binding.close.setOnClickListener { dismiss() }

        // Setup download button
        binding.download.setOnClickListener(ClickHandler(this, 1))

        // Get API token for image loading authorization
        val token = ApiServiceBase.getUserToken()

        // Retrieve base URL from properties
        val baseUrl = properties.getProperty("uposBaseUrl")

        // Build full URL for the file endpoint
        val fullUrl = buildString {
            // Parts are joined as is, so baseUrl must end with a slash, e.g. "base/" +
            // "file/view/" + "a.png". A missing property makes getProperty return null, and "null"
            // is appended.
            append(baseUrl)
            append("file/view/")
            append(imageName)
        }

        // Without an access token the image is never requested and the loading view is left
        // unchanged.
        val accessToken = token?.accessToken
        if (accessToken != null) {
            // Load image using Coil with authentication
            binding.imageContent.load(fullUrl) {
                // Add Bearer authorization header
                addHeader("Authorization", "Bearer $accessToken")

                // Set listener to show/hide loading indicator
                listener(ReadyStateListener { isLoading ->
                    binding.loading.isVisible = isLoading
                })
            }
        }

        // Observe ViewModel state changes
        viewModel.state.observe(viewLifecycleOwner) {
            // Only Loading is handled, so Show, Idle and Hidden change nothing here. This observer
            // and the Coil listener both set the same loading view.
            when (it) {
                // Show/hide loading indicator based on state
                is ViewerState.Loading -> binding.loading.isVisible = it.isLoading
                // Other states are not handled here
                else -> {}
            }
        }
    }

    override fun onUriPicked(uri: Uri) {}

    companion object {
        /** The index CallbackDispatcher reads for this screen. */
        const val DEFAULT_FLAGS = 0
    }
}
