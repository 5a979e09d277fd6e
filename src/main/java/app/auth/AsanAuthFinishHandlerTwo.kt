/*
 * Calls returnToWelcome on the stored activity whenever invoked; the string argument is never
 * read.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity

class AsanAuthFinishHandlerTwo(private val activity: AsanAuthActivity) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.returnToWelcome()
    }
}
