/*
 * Holds the state of a suspended sendApiResult call on a RefreshTokenManager. On resume, it stores
 * the value, sets the sign bit in flags and re-enters owner.sendApiResult.
 */
package app.corporate.remote

internal class SendApiResultContinuation(
    val owner: RefreshTokenManager
) {
    var flags: Int = 0
    var result: Resource<*>? = null
    var value: Any? = null
    var manager: RefreshTokenManager? = null
    var iterator: Iterator<*>? = null
    suspend fun sendApiResult(resume: Any?): Any? {
        value = resume
        // marks the call as resumed before re-entering sendApiResult
        flags = flags or Integer.MIN_VALUE
        // The cast throws if result is null or is not a RefreshRequest.
        @Suppress("UNCHECKED_CAST")
        return owner.sendApiResult(result as RefreshRequest)
    }
}
