/*
 * Implements TokenStore without overriding anything of its own.
 */
package app.network

class EmptyTokenStore : TokenStore
