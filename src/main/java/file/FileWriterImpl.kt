/*
 * Copies an InputStream into MediaStore-backed storage on the IO dispatcher and reports whether
 * the copy finished. When no target Uri is given, it first inserts a new Downloads entry. Every
 * path closes the input stream, and IO failures yield false rather than throwing.
 */
package file

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileWriterImpl(private val context: Context) : FileWriter {

    override suspend fun writeDownloadedFile(fileName: String, input: InputStream, fileSize: Long, fileExtension: String, uri: Uri?): Boolean {
        return withContext(Dispatchers.IO) {
            var isSuccess = false;

            try {
                val contentResolver = context.contentResolver
                var outputUri = uri
                // A caller-supplied uri is written to directly. Otherwise a new entry is created
                // whose display name prefixes the current millis, so 123 and "a.pdf" give
                // "123a.pdf".
                if (outputUri == null) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}$fileName")
                        put(MediaStore.MediaColumns.MIME_TYPE, "application/$fileExtension")
                        // An extension with a known type (png gives image/png) takes that type instead.
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)?.let { put(MediaStore.MediaColumns.MIME_TYPE, it) }
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    }
                    // insert can return null, which leaves outputStream null below, so the call
                    // returns false.
                    outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                }
                val buffer = ByteArray(4096)
                var bytesRead: Int
                var totalBytesRead: Long = 0
                // A failure to open the output closes the input and rethrows, and the outer catch
                // turns it into false.
                val outputStream = try {
                    outputUri?.let { contentResolver.openOutputStream(it) }
                } catch (e: IOException) {
                    input.close()
                    throw e
                }
                if (outputStream == null) {
                    input.close()
                    return@withContext false
                }

                try {
                    // Copies in 4096-byte chunks until read returns -1. fileSize is used only in
                    // the progress log.
                    while ((input.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream?.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        Log.d("asdas", "file download: $totalBytesRead of $fileSize")
                    }
                    outputStream?.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@withContext false
                } finally {
                    input.close()
                    outputStream?.close()
                }
                // Успех только если копирование и закрытие потоков прошли без ошибок
                isSuccess = true
            } catch (e: IOException) {
                e.printStackTrace()
            }

            isSuccess
        }
    }
}
