/*
 * Copies a downloaded stream into a file of the given name in the app cache directory, then posts
 * that name to the passed view model's mutableMessage.
 */
package app.account

import android.content.Context
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

suspend fun AccountRequisitesViewModel.writeDownloadedFileCoroutine(
    context: Context,
    fileName: String,
    contentLength: Long,
    inputStream: InputStream,
    viewModel: AccountRequisitesViewModel
) {
    try {
        val cacheDir = context.cacheDir
        val file = File(cacheDir, fileName)
        // Chunk buffer: each read fills at most 4096 bytes.
        val data = ByteArray(4096)
        inputStream.use {
            FileOutputStream(file).use { output ->
                while (true) {
                    val read = inputStream.read(data)
                    // The name is posted only on reaching end of stream.
                    if (read == -1) {
                        output.flush()
                        viewModel.mutableMessage.postValue(fileName)
                        break
                    }
                    output.write(data, 0, read)
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
