/*
 * Contract for compressing an image file into a returned file and reporting whether compression
 * has run.
 */
package compressor

import java.io.File
import java.io.FileNotFoundException

interface ImageCompressor {
    @Throws(FileNotFoundException::class)
    fun compress(imageFile: File): File

    fun isCompressed(imageFile: File): Boolean
}
