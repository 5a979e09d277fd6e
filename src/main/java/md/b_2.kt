/*
 * Callback receiving an OkHttp Response, plus Authenticator.NONE.
 */
package md

interface b_2 {
    fun b(resp: okhttp3.Response)

    companion object {
        @JvmField
        val j = okhttp3.Authenticator.NONE
    }
}
