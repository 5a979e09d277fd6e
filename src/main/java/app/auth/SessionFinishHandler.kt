/*
 * Ignores its argument, dismisses the session activity's dialog, then finishes the activity.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.SessionActivity

class SessionFinishHandler(private val activity: SessionActivity) : Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.run {
            dialog.dismiss()
            finish()
        }
    }
}
