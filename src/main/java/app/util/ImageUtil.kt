/*
 * Copies content picked through a Uri into the app's cache directory, makes uniquely named
 * temporary files there, and re-encodes images as JPEG at quality 80. getFileFromUri takes the
 * file name from the content resolver's display name, falls back to the Uri's last path segment,
 * and finally to a time-stamped name.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers of the file picker: copies a picked Uri into the cache, creates camera files and
 * compresses photos to JPEG.
 */
object ImageUtil {

    private const val QUALITY = 80

    fun createFile(context: Context, extension: String): File =
        File.createTempFile("IMG_${System.currentTimeMillis()}_", ".$extension", context.cacheDir)

    fun getFileFromUri(uri: Uri, context: Context): File {
        // Only the text after the last slash is kept, and an empty name, "." and ".." are
        // rejected, so the file always lands directly in cacheDir; for example "a/b/photo.png"
        // becomes "photo.png".
        val name = queryName(context, uri)?.substringAfterLast('/')
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "file_${System.currentTimeMillis()}"
        val file = File(context.cacheDir, name)
        // A cache file with the same name is overwritten. When openInputStream returns null,
        // nothing is copied and the File object is still returned.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    fun compressImage(activity: Activity, context: Context, imageFile: File): File =
        compressImage(context, imageFile)

    fun compressImage(context: Context, file: File): File {
        // When the file cannot be decoded as a bitmap, the original file is returned untouched.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return file
        // The output name comes from the input name: photo.png gives compressed_photo.jpg, and
        // compressing another file with the same base name overwrites it.
        val out = File(context.cacheDir, "compressed_${file.nameWithoutExtension}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return out
    }

    private fun queryName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing DISPLAY_NAME column or an empty cursor gives null, and a null cursor falls
            // through to the Uri's last path segment.
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/')
}
