package app.fileselect

import androidx.activity.j_2
import androidx.core.content.FileProvider

fun FileSelectDialogFragment.openCameraLambda() {
    val photoFile = j_2.g(this, "jpeg")
    // The URI is stored before launching so the result callback can read the captured file.
    selectedUri =
        FileProvider.getUriForFile(
            requireContext(),
            "az.unibank.mbanking.corporate.provider",
            photoFile
        )
    takePictureLauncher.launch(selectedUri)
}
