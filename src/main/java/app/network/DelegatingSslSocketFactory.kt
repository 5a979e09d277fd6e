/*
 * Wraps an existing SSLSocketFactory and forwards every call unchanged. Both cipher-suite queries
 * and the five createSocket overloads it overrides return exactly what the delegate returns, so
 * sockets and suites are the delegate's own.
 */
package app.network

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocketFactory

internal class DelegatingSslSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    /**
     * Layers TLS over an already-connected socket; the Boolean tells the delegate whether closing
     * the TLS socket also closes the underlying one.
     */
    override fun createSocket(socket: Socket, s: String, i: Int, b: Boolean): Socket {
        return delegate.createSocket(socket, s, i, b)
    }

    override fun createSocket(s: String, i: Int): Socket {
        return delegate.createSocket(s, i)
    }

    override fun createSocket(s: String, i: Int, inetAddress: InetAddress, i1: Int): Socket {
        return delegate.createSocket(s, i, inetAddress, i1)
    }

    override fun createSocket(inetAddress: InetAddress, i: Int): Socket {
        return delegate.createSocket(inetAddress, i)
    }

    override fun createSocket(inetAddress: InetAddress, i: Int, inetAddress1: InetAddress, i1: Int): Socket {
        return delegate.createSocket(inetAddress, i, inetAddress1, i1)
    }
}
