/*
 * Contract for saving an incoming byte stream as a file, reporting success as a Boolean.
 */
package file

import android.net.Uri
import java.io.InputStream

/**
 * Интерфейс для записи файлов.
 */
interface FileWriter {
    suspend fun writeDownloadedFile(fileName: String, input: InputStream, fileSize: Long, fileExtension: String, uri: Uri?): Boolean
}
