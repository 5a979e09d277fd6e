/*
 * Adds language, device, app-version and bearer-token headers to each request passing through this
 * OkHttp interceptor, unless the request carries a no-auth marker. The token comes from
 * PaymentPathProvider. The headers go onto a copy built with newBuilder, which is then sent with
 * chain.proceed. I/O failures propagate to OkHttp, while any other exception falls back to sending
 * the original request unchanged.
 */
package app.network

import android.util.Log
import java.io.IOException
import app.base.PrefsProvider
import app.language.LanguageHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import session.PaymentPathProvider

class AuthHeaderInterceptor(
    private val tokenProvider: TokenStore,
) : Interceptor {
    /**
     * Adds language, device and auth headers. If building or proceeding throws anything other
     * than an I/O error, the original request is sent again without the added headers.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return try {
            val language = LanguageHelper.getLanguage()
            val noAuthHeader = originalRequest.header("no-auth")
            val builder: Request.Builder = originalRequest.newBuilder()

            // A caller-supplied Accept-Language is kept; only a missing one gets the helper's
            // language.
            if (originalRequest.header("Accept-Language") == null) {
                builder.addHeader("Accept-Language", language)
            }
            builder.addHeader("X-Device-TYPE", "android")
            builder.addHeader("X-App-VERSION", "2.6.1")

            PaymentPathProvider.getDeviceId()?.let { deviceId ->
                builder.addHeader("X-Device-ID", deviceId)
            }

            if (noAuthHeader == null) {
                val prevToken = PaymentPathProvider.getUserToken()
                // When no stored token exists, all shared preferences are cleared and the request
                // continues without Authorization.
                if(prevToken == null) PrefsProvider.getInstance().clearSharedPreference()
                Log.d("Token: ", "Bearer ***")
                prevToken?.accessToken?.let { builder.header("Authorization", "Bearer $it") }
            } else {
                // The no-auth marker only steers this interceptor and is stripped before the
                // request is sent.
                builder.removeHeader("no-auth")
            }

            val newRequest: Request = builder.build()
            chain.proceed(newRequest)
        } catch (e: Exception) {
            if (e is IOException) throw e
            e.printStackTrace()
            chain.proceed(originalRequest)
        }
    }
}
