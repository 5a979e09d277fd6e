package app.network

import az.unibank.mbanking.corporate.data.model.UserToken
import session.PaymentPathProvider

/**
 * The token store as the network layer sees it; the defaults read the app's token store.
 */
interface TokenStore {
    fun getUserToken(): UserToken? = PaymentPathProvider.getUserToken()
    fun getDeviceId(): String? = PaymentPathProvider.getDeviceId()
}
