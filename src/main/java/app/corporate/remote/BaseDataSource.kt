/*
 * Turns a Retrofit call into a Resource and coordinates 401 responses with a shared
 * RefreshTokenManager. getResult runs the supplied block; on a 401 it suspends in refreshToken.
 * refreshToken queues its continuation on the manager's waitingResponseStack and, under a lock on
 * the manager, starts a refresh only if none is running. When the refresh yields a successful
 * response, the block runs a second time and that outcome is returned; otherwise the original
 * error body is parsed. refreshTokenManager is field-injected, so it must be set before a 401
 * reaches refreshToken.
 */
package app.corporate.remote

import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import az.unibank.mbanking.corporate.data.model.UserToken
import okhttp3.ResponseBody
import retrofit2.Response

abstract class BaseDataSource {
    /**
     * Unset until injection runs; getResult touches it only on a 401, through refreshToken.
     */
    @Inject
    lateinit var refreshTokenManager: RefreshTokenManager

    /**
     * Successful response with a body gives success. A 401 waits for a token refresh and, if it
     * succeeds, reruns the whole block. Any other failure returns the parsed error body. An
     * exception (not a cancellation) or a 2xx with a null body falls through to an empty ErrorResponse.
     */
    suspend fun <T : Any> getResult(block: suspend () -> Response<T>): Resource<T> {
        try {
            val response = block()
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) return Resource.success(data)
            } else if (response.code() == 401) {
                // Refresh the token once, then repeat the request
                refreshToken().data?.let {
                    // Only a successful refresh Response triggers the retry; null data or a failed
                    // refresh falls through to parsing the original 401 body below.
                    if (it.isSuccessful) {
                        // The retry runs block once more and is not checked for 401 again, so each
                        // getResult call refreshes at most once.
                        val retry = block()
                        val retried = retry.body()
                        return@getResult when {
                            retry.isSuccessful && retried != null -> Resource.success(retried)
                            retry.isSuccessful -> Resource.error(data = null, errorResponse = ErrorResponse())
                            else -> toErrorResult(retry.errorBody())
                        }
                    }
                }
                return toErrorResult(response.errorBody())
            } else
                return toErrorResult(response.errorBody())
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still cancels instead of receiving
            // an error Resource.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }

        // Reached after a caught exception or a 2xx whose body is null.
        return Resource.error(data = null, errorResponse = ErrorResponse())
    }

    /**
     * Suspends until the continuation handed to TokenResultCallback is resumed; nothing in this
     * method resumes it.
     */
    private suspend fun refreshToken(): Resource<Response<UserToken>> {
        return suspendCancellableCoroutine {
            val refreshHandler = TokenResultCallback(it)
            if (!refreshTokenManager.waitingResponseStack.contains(refreshHandler))
                refreshTokenManager.waitingResponseStack.add(refreshHandler)
            // Locking the manager makes the isRefreshing check and set one step, so concurrent
            // 401s start a single refresh and the rest only wait in the stack.
            synchronized(refreshTokenManager) {
               if (!refreshTokenManager.isRefreshing) {
                    refreshTokenManager.isRefreshing = true
                    // GlobalScope keeps the refresh running even if the caller's coroutine is
                    // cancelled.
                    GlobalScope.launch { RefreshTokenOperationContinuation(refreshTokenManager).refreshTokenOperation() }
                }
            }
        }
    }

    companion object {
        private fun <T : Any> toErrorResult(errorBody: ResponseBody?): Resource<T> {
            // string() reads the whole body, and an OkHttp body can be read only once.
            val errorStr = errorBody?.string()
            val errorResponse: ErrorResponse = Gson().fromJson(errorStr, ErrorResponse::class.java)
            return Resource.error(data = null, errorResponse = errorResponse)
        }
    }
}
