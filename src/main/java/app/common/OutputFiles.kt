package app.common

import androidx.fragment.app.Fragment
import app.util.ImageUtil
import java.io.File

/**
 * A new empty file in the app's cache with the given extension, for content about to be written.
 */
fun Fragment.createOutputFile(extension: String): File = ImageUtil.createFile(requireContext(), extension)
