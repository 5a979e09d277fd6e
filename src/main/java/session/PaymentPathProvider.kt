package session

import app.base.PrefsProvider
import az.unibank.mbanking.corporate.base.BaseApplication
import az.unibank.mbanking.corporate.data.model.UserToken
import com.auth0.android.jwt.JWT

/**
 * The app's token store. The session token is kept in the app's primary prefs beside the
 * registration token, so a new process starts signed in and each wipe of those prefs signs out;
 * the device id is kept in the settings prefs.
 */
object PaymentPathProvider {

    @JvmStatic
    fun getUserToken(): UserToken? = PrefsProvider.primaryPrefs.get<UserToken>("UserToken")

    @JvmStatic
    fun saveUserToken(token: UserToken?) {
        if (token == null) PrefsProvider.primaryPrefs.removeKey("UserToken")
        else PrefsProvider.primaryPrefs.put(token, "UserToken")
    }

    @JvmStatic
    fun getToken(): UserToken? = getUserToken()

    @JvmStatic
    fun saveToken(token: UserToken?) = saveUserToken(token)

    @JvmStatic
    fun currentToken(): UserToken? = getUserToken()

    @JvmStatic
    fun userToken(): UserToken? = getUserToken()

    /** The device id the server issued, saved under "SecureId". */
    @JvmStatic
    fun getDeviceId(): String? = getUserToken()?.deviceId
        ?: BaseApplication.settingsPrefs?.let { runCatching { it.get<String>("SecureId") }.getOrNull() }

    @JvmStatic
    fun deviceId(): String? = getDeviceId()

    /** A claim of the session token, else of the stored registration token. */
    private fun claim(name: String): String? {
        val tokens = listOf(
            getUserToken()?.accessToken,
            runCatching { PrefsProvider.primaryPrefs.get<String>("RegistrationToken") }.getOrNull()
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
