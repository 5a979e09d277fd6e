/*
 * Reacts to the state changes of a ProfileActivity request. mode picks one of two handlers, and
 * each of them shows progress while its request is pending.
 */
package company

import android.content.Intent
import androidx.lifecycle.Observer
import app.base.PrefsProvider
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.Company
import az.unibank.mbanking.corporate.ui.auth.SessionActivity
import az.unibank.mbanking.corporate.ui.other.ProfileActivity

/**
 * mode 0 shows the company details; any other mode ends the session once the push token is
 * deleted on the server (log-out), wiping the stored session and returning to the start.
 */
class ProfileObserver(private val activity: ProfileActivity, private val mode: Int) : Observer<Resource<Any?>> {
    override fun onChanged(value: Resource<Any?>) {
        when (mode) {
            // In mode 0, status 1 carries data and status 2 carries an error. Any other status
            // only shows progress.
            0 -> when (value.status) {
                1 -> {
                    activity.hideProgress()
                    // data must be a Company or null; anything else throws ClassCastException. A
                    // null company leaves the name blank.
                    val company = value.data as Company?
                    activity.company = company
                    activity.binding.txtCompanyName.text = company?.companyName ?: ""
                }
                2 -> { activity.hideProgress(); activity.showErrorResponse(value.error) }
                else -> activity.showProgress()
            }
            else -> when (value.status) {
                // Only status 3 waits. Every other status ends the session, whatever data or error
                // it carries.
                3 -> activity.showProgress()
                else -> {
                    activity.hideProgress()
                    PrefsProvider.primaryPrefs.clearSharedPreference()
                    PrefsProvider.secondaryPrefs.put(false, "isFcmTokenSent")
                    // CLEAR_TASK together with NEW_TASK empties the task, so back cannot return to
                    // earlier screens; finish then ends this activity as well.
                    activity.startActivity(
                        Intent(activity, SessionActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    activity.finish()
                }
            }
        }
    }
}
