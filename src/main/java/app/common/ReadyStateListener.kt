package app.common

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Only onStart reports true; onCancel, onError and onSuccess all report false to the callback.
 */
class ReadyStateListener(private val callback: (Boolean) -> Unit) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        callback.invoke(false)
    }

    override fun onCancel(request: ImageRequest) {
        callback.invoke(false)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        callback.invoke(false)
    }

    override fun onStart(request: ImageRequest) {
        callback.invoke(true)
    }
}
