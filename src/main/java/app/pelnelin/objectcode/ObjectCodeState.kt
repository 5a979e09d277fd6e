/*
 * States posted to the object-code screen's observers. Of these, the two coroutines shown post
 * only Loading(false), Dismissed and DataLoaded. Error keeps a nullable ErrorModel, read through
 * the message extension.
 */
package app.pelnelin.objectcode

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

sealed class ObjectCodeState {

    data class Loading(val isLoading: Boolean) : ObjectCodeState()

    object Idle : ObjectCodeState()

    object Dismissed : ObjectCodeState()

    data class Error(val error: ErrorModel?) : ObjectCodeState()

    data class DataLoaded(
        @JvmField
        val objectCode: String?,
        @JvmField
        val shopName: String?,
        @JvmField
        val objectDocs: List<FileModel>?,
        @JvmField
        val objectImages: List<FileModel>? = null,
    ) : ObjectCodeState()

    data class ObjectCodeReceived(
        val code: String?,
        val shopName: String?,
        val contractsList: List<FileModel>?,
        val imagesList: List<FileModel>?,
    ) : ObjectCodeState()

    data class DownLoadFileSuccess(val url: String?) : ObjectCodeState()

    data class DownLoadFileError(val message: String?) : ObjectCodeState()
}

/** The error's message, as the screens show it. */
val ObjectCodeState.Error.message: String? get() = error?.message
