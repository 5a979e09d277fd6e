/*
 * Builds the platform's default X509 trust manager from a TrustManagerFactory.
 */
package security

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** The platform's default trust manager (the system's trusted CAs). */
object TlsTrustManagers {
    @JvmStatic
    fun getTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init(null as KeyStore?)
        // Throws NoSuchElementException if the factory yields no X509TrustManager.
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }
}
