/*
 * Lists the results a screen can receive for an object code. These cover loaded data with its
 * document and image lists, save and send outcomes, validation errors and successes, loading
 * flags, and upload, delete, download and clear results. The upload jobs in this package post
 * Loading(false) first, then either Error or ObjectCodeDataResult.
 */
package app.fragment3

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO

sealed class ObjectCodeState{
    /**
     * Carries the object code together with the current document and image lists. The upload jobs
     * fill it from the view model's objectCodeDto, contracts and images fields.
     */
    data class ObjectCodeDataResult(
        @JvmField
        val objectCode: ObjectCodeDTO?,
        @JvmField
        val objectDocs: List<FileModel>?,
        @JvmField
        val objectImages: List<FileModel>?
    ): ObjectCodeState()
    data class ObjectCodeSaveSuccess(@JvmField val key: String?, @JvmField val verificationCode: String?, @JvmField val isGoingToContract: Boolean): ObjectCodeState()
    object ObjectCodeInitial: ObjectCodeState()
    data class Error(val error: ErrorModel?): ObjectCodeState() {
        /**
         * Wraps a plain message in an ErrorModel, so callers that only have text need not build
         * one.
         */
        constructor(message: String) : this(ErrorModel(message = message))
    }
    data class Loading(val isLoading: Boolean): ObjectCodeState()
    object ObjectCodeEmpty: ObjectCodeState()
    object ObjectCodeIdle : ObjectCodeState()
    /**
     * The primary constructor is private, so outside code builds this state through the
     * constructor that takes only the shop name resource id.
     */
    data class ValidationError private constructor(
        @JvmField
        val codeMessageResId: Int?,
        @JvmField
        val shopNameMessageResId: Int?
    ) : ObjectCodeState()
    {
        // codeMessageResId is always null
        constructor(shopNameMessageResId: Int?) : this(null, shopNameMessageResId)
    }
    data class ValidationSuccess(@JvmField val code: String, @JvmField val shopName: String) : ObjectCodeState()
    data class OnTaxCodeSuccess(@JvmField val key: String, @JvmField val verificationCode: String): ObjectCodeState()
    data class ObjectCodeDataSuccess(val objectCode: ObjectCodeDTO): ObjectCodeState()
    data class ContractsFilesFetched(val contracts: List<FileModel>?, val images: List<FileModel>?, val isInitial: Boolean): ObjectCodeState()
    data class ImageFilesFetched(val images: List<FileModel>): ObjectCodeState()
    object ObjectCodeDataFailed: ObjectCodeState()
    data class ObjectCodeSendSuccess(val objectCode: az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.SendObjectCodeDTO): ObjectCodeState()
    object ObjectCodeSendFailed: ObjectCodeState()
    data class LoadingNoProgress(val isLoading: Boolean): ObjectCodeState()
    data class DeleteDocumentFileSuccess(val message: String?): ObjectCodeState()
    data class DeleteImageFileSuccess(val message: String?): ObjectCodeState()
    data class DocumentUploadSuccess(val message: String?): ObjectCodeState()
    data class ImageUploadSuccess(val message: String?): ObjectCodeState()
    data class DownLoadFileSuccess(val url: String?): ObjectCodeState()
    object ClearSuccess: ObjectCodeState()

}
