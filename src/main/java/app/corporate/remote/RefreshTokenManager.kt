package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.UserToken
import java.util.Collections
import retrofit2.Response

/** The outcome of a token refresh, handed to each waiting request. */
typealias RefreshRequest = Resource<Response<UserToken>>

class RefreshTokenManager(val authApi: AuthApi) {

    val tag = "RefreshTokenManager"
    var isRefreshing = false
    val waitingResponseStack: MutableList<RefreshHandler> = Collections.synchronizedList(ArrayList<RefreshHandler>())


    // Hands the refresh result to every waiting handler, then empties the queue.
    suspend fun sendApiResult(request: RefreshRequest) {
        val handlers = synchronized(waitingResponseStack) { waitingResponseStack.toList() }
        for (handler in handlers) {
            handler.handle(request)
        }
        // Skipped if a handler throws, so every handler stays queued for a later dispatch.
        waitingResponseStack.removeAll(handlers)
    }

    interface RefreshHandler {
        fun handle(data: RefreshRequest)
    }
}
