package app.net

import md.`p_2$a`
import http.body.p_2
import http.body.z

internal class ClientFactory(private val delegate: `p_2$a`) : p_2.b_2 {
    override fun a(request: z): p_2 {
        return delegate
    }
}
