/*
 * Returns the Call given at construction for every request, without reading the request.
 */
package app.net

import okhttp3.Call
import okhttp3.Request

internal class ClientFactory(private val delegate: Call) : Call.Factory {
    override fun newCall(request: Request): Call {
        return delegate
    }
}
