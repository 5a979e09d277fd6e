/*
 * Shrinks an image file by decoding it at a reduced power-of-two sample size, rotating it upright
 * from its EXIF orientation and re-encoding it in the configured format and quality. The result
 * either overwrites the source or goes to a sibling file with the new format's extension, and in
 * that case the source is deleted afterwards.
 */
package compressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Locale

class BitmapCompressor(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : ImageCompressor {
    /**
     * Set after any compress call finishes and never reset, so it is shared across all files this
     * instance handles.
     */
    private var compressed: Boolean = false

    @Throws(FileNotFoundException::class)
    override fun compress(imageFile: File): File {

        val bitmapOptions = BitmapFactory.Options()
        // The first pass reads only the dimensions, without allocating pixels.
        bitmapOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.absolutePath, bitmapOptions)

        var bitmap: Bitmap

        val actualHeight = bitmapOptions.outHeight
        val actualWidth = bitmapOptions.outWidth

        var inSampleSize = 1

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            val halfHeight = actualHeight / 2
            val halfWidth = actualWidth / 2

            // Doubling stops before halving would drop below the maximum, so the result may still
            // exceed it: 4000x3000 with a 1000x1000 maximum stops at 2 and decodes 2000x1500.
            while (halfHeight / inSampleSize >= maxHeight && halfWidth / inSampleSize >= maxWidth) {
                inSampleSize *= 2
            }
        }

        bitmapOptions.inSampleSize = inSampleSize
        bitmapOptions.inJustDecodeBounds = false
        bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, bitmapOptions)

        val exif = ExifInterface(imageFile.absolutePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
        )

        val matrix = Matrix()

        // EXIF values 3, 6 and 8 are 180, 90 and 270 degree rotations, and flipped or unknown
        // orientations keep the identity matrix.
        when (orientation) {
            3 -> {
                matrix.postRotate(180F)
            }

            8 -> {
                matrix.postRotate(270F)
            }

            6 -> {
                matrix.postRotate(90F)
            }
        }
        bitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        val imageExtension = imageFile.name.substringAfterLast('.', "").lowercase(Locale.getDefault())

        // Extension matching ignores case, and a missing or unrecognized extension counts as JPEG.
        val extensionFormat = when (imageExtension) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }

        val compressFile = if (format == extensionFormat) {
            imageFile
        } else {
            // Swaps the last extension, so /a/photo.png compressed to JPEG becomes /a/photo.jpg,
            // and a path without a dot just gains one.
            var fileName = imageFile.absolutePath
            val dotIndex = fileName.lastIndexOf(".")
            if (dotIndex != -1) fileName = fileName.substring(0, dotIndex)

            val newExtension = when (format) {
                Bitmap.CompressFormat.PNG -> "png"
                Bitmap.CompressFormat.WEBP -> "webp"
                else -> "jpg"
            }

            File("$fileName.$newExtension")
        }

        compressFile.parentFile?.mkdirs()

        var out: FileOutputStream? = null
        var written = false
        try {
            out = FileOutputStream(compressFile.absolutePath)
            written = bitmap.compress(format, quality, out)
        } finally {
            // The stream is closed even if compress throws.
            out?.run {
                flush()
                close()
            }
        }

        // The source is removed only once the new file is written. When the format differs,
        // only the new file remains.
        if (written && compressFile != imageFile) imageFile.delete()

        compressed = true

        return compressFile
    }

    override fun isCompressed(imageFile: File): Boolean = compressed
}
