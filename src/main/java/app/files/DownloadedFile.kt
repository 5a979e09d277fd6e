package app.files

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import file.FileWriter
import okhttp3.ResponseBody
import retrofit2.Response

/** A file fetched by name, with the place it is to be written to (a new download when null). */
class DownloadedFile(
    val fileName: String,
    val fileUri: Uri?,
    val response: ResponseWrapper<Response<ResponseBody>>
)

/**
 * Writes a fetched file: onSuccess gets where it went (the picked Uri, or the file name), onError
 * runs when the call failed, had no body or could not be written.
 */
suspend fun FileWriter.saveImage(
    fileWriter: DownloadedFile,
    onSuccess: (String?) -> Unit,
    onError: () -> Unit
) {
    val body = (fileWriter.response as? ResponseWrapper.Success)?.value?.body()
    if (body != null && writeDownloadedFile(fileWriter.fileName, body.byteStream(), body.contentLength(), "", fileWriter.fileUri)) {
        onSuccess(fileWriter.fileUri?.toString() ?: fileWriter.fileName)
    } else {
        onError()
    }
}
