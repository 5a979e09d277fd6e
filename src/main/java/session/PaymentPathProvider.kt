package session

import app.base.PrefsProvider
import az.unibank.mbanking.corporate.base.BaseApplication
import az.unibank.mbanking.corporate.data.model.UserToken
import com.auth0.android.jwt.JWT

/**
 * The app's token store. The session token lives in memory only, so a new process starts signed
 * out; the device id and the registration token are kept in the preferences.
 */
object PaymentPathProvider {

    @Volatile
    private var userToken: UserToken? = null

    @JvmStatic
    fun getUserToken(): UserToken? = userToken

    @JvmStatic
    fun saveUserToken(token: UserToken?) {
        userToken = token
    }

    @JvmStatic
    fun getToken(): UserToken? = userToken

    @JvmStatic
    fun saveToken(token: UserToken?) = saveUserToken(token)

    @JvmStatic
    fun currentToken(): UserToken? = userToken

    @JvmStatic
    fun userToken(): UserToken? = userToken

    /** The device id the server issued, saved under "SecureId". */
    @JvmStatic
    fun getDeviceId(): String? = userToken?.deviceId
        ?: BaseApplication.settingsPrefs?.let { runCatching { it.get<String>("SecureId") }.getOrNull() }

    @JvmStatic
    fun deviceId(): String? = getDeviceId()

    /** A claim of the session token, else of the stored registration token. */
    private fun claim(name: String): String? {
        val tokens = listOf(
            userToken?.accessToken,
            BaseApplication.prefs?.let { runCatching { it.get<String>("RegistrationToken") }.getOrNull() }
        )
        for (token in tokens) {
            if (token.isNullOrEmpty()) continue
            val value = runCatching { JWT(token).getClaim(name).asString() }.getOrNull()
            if (value != null) return value
        }
        return null
    }

    @JvmStatic
    fun getUserId(): String? = claim("USER_ID")

    /** "ASAN" or "OTP": the way the user signed in. */
    @JvmStatic
    fun getAuthMethod(): String = claim("m") ?: "ASAN"

    @JvmStatic
    fun currentSignMethod(): String = getAuthMethod()

    @JvmStatic
    fun path(): String = getAuthMethod()

    @JvmStatic
    fun paymentPath(): String = getAuthMethod()
}
