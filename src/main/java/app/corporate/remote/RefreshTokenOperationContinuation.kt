package app.corporate.remote

import android.util.Log
import az.unibank.mbanking.corporate.data.model.RefreshTokenRequest
import az.unibank.mbanking.corporate.data.model.UserToken
import com.google.gson.Gson

internal class RefreshTokenOperationContinuation(
    val manager: RefreshTokenManager
) {
    suspend fun refreshTokenOperation() {
        // The refresh token goes in the Bearer header; the access token goes in the body and is
        // empty when none is stored.
        val refreshToken = "Bearer ${jd.y_2.e()?.refreshToken}"
        val accessToken = jd.y_2.e()?.accessToken.orEmpty()

        val refreshTokenResponse = manager.authApi.refreshToken(
            token = refreshToken,
            body = RefreshTokenRequest(accessToken)
        )

        // On failure, queued waiters get a status-2 Resource with the parsed error. isRefreshing
        // is cleared on this path too.
        if (!refreshTokenResponse.a()) {
            try {
                if (manager.waitingResponseStack.size > 0) {
                    val errorResponse: ErrorResponse = Gson().fromJson(
                        refreshTokenResponse.c?.y(),
                        ErrorResponse::class.java
                    )
                    qc.j_2.C(manager.waitingResponseStack)
                        .handle(Resource(2, null, errorResponse))
                }
            } catch (e: Exception) {
                // Errors while parsing or handling are only logged.
                Log.d(manager.tag, e.toString())
            }
            manager.isRefreshing = false
            return
        }

        manager.isRefreshing = false
        val model = refreshTokenResponse.b as UserToken?
        try {
            jd.y_2.h(model)
            manager.sendApiResult(
                Resource(1, refreshTokenResponse, null)
            )
        } catch (e: Exception) {
            Log.e(manager.tag, "refresh token ignored " + e.message)
        }
    }

}
