/*
 * Watches the system's networks for internet capability and forwards each availability change to
 * the listener s as one overall connected flag. Registration happens in the constructor and lasts
 * until shutdown unregisters the same callback q, so each instance must be shut down to stop
 * callbacks. b gives the current state on demand by scanning all networks.
 */
package y4

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Covers the deprecated allNetworks used in b and a.
 */
@Suppress("DEPRECATION")
class b_2(
    private val r: ConnectivityManager,
    private val s: a_2.a_3,
) : a_2 {

    private val q = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            a(this@b_2, network, true)
        }

        override fun onLost(network: Network) {
            a(this@b_2, network, false)
        }
    }

    init {
        r.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            q
        )
    }

    override fun shutdown() {
        r.unregisterNetworkCallback(q)
    }

    override fun b(): Boolean {
        // A network whose capabilities come back null counts as having no internet.
        return r.allNetworks.any { network ->
            r.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    companion object {
        // The changed network takes the reported state; the others are checked for internet capability.
        private fun a(
            consumer: b_2,
            network: Network,
            isConnected: Boolean
        ) {
            consumer.s.a(
                consumer.r.allNetworks.any {
                    // For example, if network N is lost and no other network has internet, the
                    // listener gets false even if N still appears in allNetworks.
                    if (it == network) isConnected
                    else consumer.r.getNetworkCapabilities(it)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
            )
        }
    }
}
