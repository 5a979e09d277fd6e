package app.corporate.remote

import java.util.Collections

class RefreshTokenManager(val authApi: AuthApi) {

    private val tag = "RefreshTokenManager"
    var isRefreshing = false
    val waitingResponseStack: MutableList<RefreshHandler> = Collections.synchronizedList(ArrayList<RefreshHandler>())


    // Hands the refresh result to every waiting handler, then empties the queue.
    suspend fun dispatchPending(request: RefreshRequest) {
        for (handler in waitingResponseStack) {
            handler.handle(request)
        }
        // Skipped if a handler throws, so every handler stays queued for a later dispatch.
        waitingResponseStack.clear()
    }

    interface RefreshHandler {
        fun handle(data: RefreshRequest)
    }
}
