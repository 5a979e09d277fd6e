/*
 * Refreshes the stored user token and reports the outcome to requests waiting on the manager. It
 * reads both tokens from PaymentPathProvider and calls the auth API. On success it saves the new
 * token and sends status 1 with the response. On a thrown error or an unsuccessful response it
 * sends status 2, with the parsed ErrorResponse when available, but only if the waiting stack is
 * non-empty. Each of the three outcomes clears manager.isRefreshing.
 */
package app.corporate.remote

import android.util.Log
import az.unibank.mbanking.corporate.data.model.RefreshTokenRequest
import az.unibank.mbanking.corporate.data.model.UserToken
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import session.PaymentPathProvider

internal class RefreshTokenOperationContinuation(
    val manager: RefreshTokenManager
) {
    suspend fun refreshTokenOperation() {
        val refreshToken = "Bearer ${PaymentPathProvider.getUserToken()?.refreshToken}"
        // The access token travels in the request body, and a missing one is sent as an empty
        // string.
        val accessToken = PaymentPathProvider.getUserToken()?.accessToken.orEmpty()

        val refreshTokenResponse = try {
            manager.authApi.refreshToken(
                serviceToken = refreshToken,
                refreshTokenInput = RefreshTokenRequest(accessToken)
            )
        } catch (e: Exception) {
            Log.d(manager.tag, e.toString())
            manager.isRefreshing = false
            if (manager.waitingResponseStack.size > 0) {
                runCatching { manager.sendApiResult(Resource(2, null, null)) }
            }
            // On the JVM, coroutine cancellation uses this same exception class, so cancellation
            // is rethrown after waiters are notified, not swallowed.
            if (e is CancellationException) throw e
            return
        }

        if (!refreshTokenResponse.isSuccessful) {
            try {
                if (manager.waitingResponseStack.size > 0) {
                    // If the error body is missing or is not valid JSON, control reaches the catch
                    // below.
                    val errorResponse: ErrorResponse = Gson().fromJson(
                        refreshTokenResponse.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                    manager.sendApiResult(Resource(2, null, errorResponse))
                }
            } catch (e: Exception) {
                // Errors while parsing or handling are logged and waiters get a status-2 Resource.
                Log.d(manager.tag, e.toString())
                if (manager.waitingResponseStack.size > 0) {
                    runCatching { manager.sendApiResult(Resource(2, null, null)) }
                }
            }
            manager.isRefreshing = false
            return
        }

        // The flag is cleared before the save, so a failure there cannot leave it set.
        manager.isRefreshing = false
        val model = refreshTokenResponse.body()
        try {
            PaymentPathProvider.saveUserToken(model)
            manager.sendApiResult(
                Resource(1, refreshTokenResponse, null)
            )
        } catch (e: Exception) {
            // A failure while saving or notifying is only logged, and the function returns
            // normally.
            Log.e(manager.tag, "refresh token ignored " + e.message)
        }
    }

}
