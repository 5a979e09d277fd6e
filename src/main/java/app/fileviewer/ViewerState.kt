/*
 * Sealed set of viewer states: Loading carries a visibility flag, Show the downloaded response
 * body.
 */
package app.fileviewer

import okhttp3.ResponseBody

sealed class ViewerState {
    object Idle : ViewerState()
    object Hidden : ViewerState()

    data class Loading(val isLoading: Boolean) : ViewerState()
    data class Show(val bytes: ResponseBody?) : ViewerState()
}
