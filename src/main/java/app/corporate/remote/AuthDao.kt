package app.corporate.remote

/**
 * Exposes AuthApi through service so callers reach the auth endpoints.
 */
class AuthDao(val service: AuthApi) : BaseDataSource() {
    /** The session token for the company taxNumber, issued for the registration token. */
    suspend fun createToken(token: String, taxNumber: String) = getResult { service.getUserToken(token, taxNumber) }
}
