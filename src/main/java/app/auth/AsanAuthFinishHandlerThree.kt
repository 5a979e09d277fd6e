/*
 * Ignores the string passed in and invokes returnToWelcome on the held activity, matching the
 * other finish handlers.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity

class AsanAuthFinishHandlerThree(private val activity: AsanAuthActivity) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.returnToWelcome()
    }
}
