@file:JvmName("FilePicks")

package app.fileselect

import android.net.Uri
import app.util.ImageUtil
import java.io.File

/** The Uri the camera was asked to write its photo to. */
fun FileSelectDialogFragment.cameraUri(): Uri = selectedUri

/** A picked Uri copied into a local file. */
fun FileSelectDialogFragment.fileFrom(uri: Uri): File = ImageUtil.getFileFromUri(uri, requireContext())

/** Hands a picked file on, as the dialog's own pickers do. */
fun FileSelectDialogFragment.takeFile(file: File) = handleSelectedFile(file)
