package app.fileselect

import app.util.ImageUtil
import androidx.core.content.FileProvider

fun FileSelectDialogFragment.openCameraLambda() {
    val photoFile = ImageUtil.createFile(requireContext(), "jpeg")
    // The URI is stored before launching so the result callback can read the captured file.
    selectedUri =
        FileProvider.getUriForFile(
            requireContext(),
            "az.unibank.mbanking.corporate.provider",
            photoFile
        )
    takePictureLauncher.launch(selectedUri)
}
