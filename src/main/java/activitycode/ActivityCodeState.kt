/*
 * ActivityCodeSuccess and Error each come with a Loading(false) post, and Cleared follows a
 * successful file write.
 */
package activitycode

import app.activity.model.StaticActivityCodeModel
import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

/**
 * States posted by StaticActivityCodeVM.
 */
sealed class ActivityCodeState {
    object Initial : ActivityCodeState()
    data class Loading(val isLoading: Boolean) : ActivityCodeState()
    data class ActivityCodeSuccess(@JvmField val activityCode: StaticActivityCodeModel?, @JvmField val files: List<FileModel>?) : ActivityCodeState()
    object Cleared : ActivityCodeState()
    data class Error(val error: ErrorModel?) : ActivityCodeState()
}
