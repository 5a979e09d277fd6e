/*
 * Function object that ignores its string argument and calls onBackPressed on the activity it
 * holds.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity

class AsanAuth2BackHandlerOne(private val activity: AsanAuth2Activity) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.onBackPressed()
    }
}
