/*
 * Dialog that lets the user take a photo, pick gallery images or pick a PDF, and reports each
 * chosen file's absolute path to onFileSelected. A click stores the button in clickedButton and
 * calls checkPermissions, which either starts the matching activity-result launcher or first asks
 * for the needed permission; once that permission is granted, the same action goes ahead. Gallery
 * images and camera photos are compressed through ImageUtil before their paths are reported, while
 * documents are reported as picked. Camera capture depends on openCameraLambda setting selectedUri
 * before takePictureLauncher's result reads it. Reporting a file dismisses the dialog, and every
 * launcher is unregistered in onDestroy.
 */
package app.fileselect

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui.base2.BaseBindingFragment
import app.ui.binding.DialogFragmentFileSelectBinding
import app.util.ImageUtil
import az.unibank.mbanking.corporate.R
import java.io.File
import kotlinx.coroutines.launch

class FileSelectDialogFragment(
    private val onFileSelected: (String) -> Unit,
    private val documentOnlyMode: Boolean = false
) : BaseBindingFragment<DialogFragmentFileSelectBinding>() {

    /**
     * openCameraLambda sets this before launching the camera and the capture result reads it back;
     * reading it before any camera launch throws UninitializedPropertyAccessException.
     */
    internal lateinit var selectedUri: Uri
    /**
     * Remembers the last button clicked so checkPermissions, which is also called from a
     * permission result, knows which action to carry out; while it is null, no branch runs.
     */
    private var clickedButton: View? = null
    /**
     * API 33 (TIRAMISU) and newer use READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE; on
     * API 34, for example, the gallery asks for READ_MEDIA_IMAGES.
     */
    @JvmField val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    @JvmField val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    @JvmField val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The result counts as granted only if every entry is true. An empty result map
            // counts as not granted.
            val permissionGranted = it.isNotEmpty() && it.values.all { granted -> granted }
            if (permissionGranted) {
                // Re-runs the button-based dispatch so the action the user picked continues.
                checkPermissions()
            } else {
                showToast(getString(R.string.grant_required_permissions))
            }
        }

    @JvmField val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            // Each returned Uri is copied to a File, compressed and its path reported; an empty
            // list, as when the picker is cancelled, reports nothing and leaves the dialog open.
            for (selectedUri in it) {
                val compressedFile = ImageUtil.compressImage(
                    activity = requireActivity(),
                    context = requireContext(),
                    imageFile = ImageUtil.getFileFromUri(selectedUri, requireContext())
                )
                onFileSelected.invoke(compressedFile.absolutePath.toString())
                dismiss()
            }
        }

    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            // PDFs are reported through handleSelectedFile without compression; an empty result
            // reports nothing.
            for (selectedUri in it) {
                val selectedFile = ImageUtil.getFileFromUri(selectedUri, requireContext())
                handleSelectedFile(selectedFile)
            }
        }

    internal val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // The result is false when no photo was saved, so nothing is reported and the dialog
            // stays open.
            if (!it) return@registerForActivityResult
            val pictureFile = ImageUtil.getFileFromUri(selectedUri, requireContext())
            lifecycleScope.launch { compressAndContinueLambda(pictureFile) }
        }

    /**
     * A denial shows a toast and leaves the dialog open, so the user can try again.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                openCamera()
            } else {
                showToast(R.string.grant_required_permissions)
            }
        }

    @JvmField val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                galleryLauncher.launch("image/*")
            } else {
                showToast(R.string.grant_required_permissions)
            }
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentFileSelectBinding
        get() = DialogFragmentFileSelectBinding::inflate

    /** Closes the sheet; the Java click listeners call it. */
    fun dismissDialog() = dismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds its dialog, so setting it in onCreate
        // comes early enough to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the activity result launchers
        takePictureLauncher.unregister()
        permissionLauncher.unregister()
        cameraPermissionLauncher.unregister()
        galleryLauncher.unregister()
        storagePermissionLauncher.unregister()
        documentLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            btnCancelSelection.setOnClickListener { dismiss() }
            // Each action button saves itself in clickedButton before checkPermissions, since that
            // method picks its branch by comparing against this reference.
            btnTakePhoto.setOnClickListener { clickedButton = it; checkPermissions() }
            btnSelectPhotoFromGallery.setOnClickListener { clickedButton = it; checkPermissions() }
            btnSelectDocument.setOnClickListener { clickedButton = it; checkPermissions() }

            btnSelectDocument.isVisible = !documentOnlyMode
            lineThird.isVisible = !documentOnlyMode
        }
    }

    /**
     * All three buttons route here, so the branch depends on which button was last clicked. If
     * none was clicked, nothing happens.
     */
    private fun checkPermissions() {
        with(binding) {
            when {
                clickedButton == btnSelectPhotoFromGallery -> {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            storagePermission
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        galleryLauncher.launch("image/*")
                    } else {
                        storagePermissionLauncher.launch(storagePermission)
                    }
                }

                clickedButton == btnSelectDocument -> {
                    // The document branch checks no permission and offers only application/pdf.
                    documentLauncher.launch("application/pdf")
                }

                clickedButton == btnTakePhoto -> {
                    // cameraPermissions holds only CAMERA, so this check passes exactly when
                    // CAMERA is granted, and only CAMERA is requested when it is not.
                    if (cameraPermissions.all { permission ->
                            ActivityCompat.checkSelfPermission(
                                requireContext(),
                                permission
                            ) ==
                                    PackageManager.PERMISSION_GRANTED
                        })
                        openCamera()
                    else
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }

    private fun showToast(message: String) =
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    private fun showToast(messageRes: Int) = showToast(getString(messageRes))

    private fun openCamera() {
        // openCameraLambda creates the target file, sets selectedUri and starts the capture.
        lifecycleScope.launch { openCameraLambda() }
    }

    /**
     * This is internal so the extension functions in this package can call it. It reports the
     * path, then closes the dialog.
     */
    internal fun handleSelectedFile(file: File) {
        Log.d("FILESELECTLOG", "selected file from uri >" + file.absolutePath)
        onFileSelected.invoke(file.absolutePath.toString())
        dismiss()
    }

    companion object {
        const val defaultIndex = 0
    }
}
