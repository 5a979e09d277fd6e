package app.fragment3

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO

sealed class ObjectCodeState{
    /**
     * Any field may be null; the upload jobs set a list to null when the response has no data.
     */
    data class ObjectCodeDataResult(
        val objectCode: ObjectCodeDTO?,
        val objectDocs: List<FileModel>?,
        val objectImages: List<FileModel>?
    ): ObjectCodeState()
    data class ObjectCodeSaveSuccess(val key: String?, val verificationCode: String?, val isGoingToContract: Boolean): ObjectCodeState()
    object ObjectCodeInitial: ObjectCodeState()
    data class Error(val error: ErrorModel?): ObjectCodeState()
    /**
     * The upload jobs send Loading(false) right before every result or error.
     */
    data class Loading(val isLoading: Boolean): ObjectCodeState()
    object ObjectCodeEmpty: ObjectCodeState()
    object ObjectCodeIdle : ObjectCodeState()
    /**
     * The primary constructor is private, so code outside must build this through the
     * single-argument constructor below.
     */
    data class ValidationError private constructor(
        val codeMessageResId: Int?,
        val shopNameMessageResId: Int?
    ) : ObjectCodeState()
    {
        // codeMessageResId is always null
        constructor(shopNameMessageResId: Int?) : this(null, shopNameMessageResId)
    }
    /**
     * Unlike the nullable intent fields, code and shopName are non-null here.
     */
    data class ValidationSuccess(val code: String, val shopName: String) : ObjectCodeState()
    data class OnTaxCodeSuccess(val key: String, val verificationCode: String): ObjectCodeState()

}
