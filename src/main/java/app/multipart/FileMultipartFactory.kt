/*
 * Turns each file path into a multipart part under the form field "files", using the file's name
 * as filename and streaming its contents as multipart/form-data.
 */
package app.multipart

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FileMultipartFactory : MultipartFactory {

    override fun createParts(paths: List<String>): ArrayList<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>(paths.size)
        paths.forEach {
            val file = File(it)
            // asRequestBody does not read the file here, so a missing or unreadable path fails
            // only when the request body is written.
            val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("files", file.name, fileRequestBody))
        }

        return parts
    }

}
