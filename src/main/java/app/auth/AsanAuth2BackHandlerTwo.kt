/*
 * Ignores the string it receives and calls onBackPressed on the wrapped activity, the same as the
 * sibling back handlers.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity

class AsanAuth2BackHandlerTwo(private val activity: AsanAuth2Activity) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.onBackPressed()
    }
}
