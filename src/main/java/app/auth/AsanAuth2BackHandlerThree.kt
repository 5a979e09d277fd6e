/*
 * Identical to the other back handlers: any string passed in is ignored and onBackPressed runs on
 * the activity.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity

class AsanAuth2BackHandlerThree(private val activity: AsanAuth2Activity) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.onBackPressed()
    }
}
