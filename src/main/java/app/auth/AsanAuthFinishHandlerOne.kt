/*
 * Function object that drops its string argument and calls returnToWelcome on the activity it was
 * built with.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity

class AsanAuthFinishHandlerOne(private val activity: AsanAuthActivity) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.returnToWelcome()
    }
}
