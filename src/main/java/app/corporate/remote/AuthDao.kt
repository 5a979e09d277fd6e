package app.corporate.remote

/**
 * Exposes AuthApi through service so callers reach the auth endpoints.
 */
class AuthDao(val service: AuthApi) : BaseDataSource()
