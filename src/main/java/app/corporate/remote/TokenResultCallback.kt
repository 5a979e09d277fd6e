/*
 * Bridges a RefreshTokenManager.RefreshHandler callback to a suspended coroutine by resuming its
 * continuation with the token Resource. A continuation that is no longer active is skipped, and an
 * exception thrown by resume is logged instead of rethrown.
 */
package app.corporate.remote

import android.util.Log
import az.unibank.mbanking.corporate.data.model.UserToken
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Response

class TokenResultCallback(
    private val resultChannel: CancellableContinuation<Resource<Response<UserToken>>>
) : RefreshTokenManager.RefreshHandler {

    override fun handle(result: Resource<Response<UserToken>>) {
        if (resultChannel.isActive) {
            try {
                resultChannel.resume(result)
            } catch (ex: Exception) {
                Log.d("tag", ex.toString())
            }
        }
    }
}
