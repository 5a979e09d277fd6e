/*
 * Contract for turning file paths into multipart upload parts.
 */
package app.multipart

import okhttp3.MultipartBody

interface MultipartFactory {
    fun createParts(paths: List<String>): ArrayList<MultipartBody.Part>
}
