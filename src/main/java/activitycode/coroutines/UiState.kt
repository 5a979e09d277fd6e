/*
 * Sealed set of screen states: idle, empty, loading, an activity-code result, a file list, an
 * error, completed or cancelled. A `when` over it can cover every subtype without an else branch.
 */
package activitycode.coroutines

import app.activity.model.ActivityCodeModel
import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

sealed class UiState {
    object Idle : UiState()
    object Empty : UiState()
    data class Loading(val isLoading: Boolean) : UiState()
    data class ActivityCodeSuccess(val activityCode: ActivityCodeModel?) : UiState()
    data class ActivityCodeFiles(val files: List<FileModel>? = null) : UiState()
    data class Error(val error: ErrorModel?) : UiState() // Тип ошибки
    object Completed : UiState()
    object Cancelled : UiState()
}
