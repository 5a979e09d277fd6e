/*
 * Opens two preference stores at startup, advances a launch counter, and enforces a PIN lock
 * through activity callbacks. When IS_APP_LOCK_ACTIVE is set, a pause of any activity other than
 * SessionAwareActivity records lastActiveTime, and a pause of SessionAwareActivity resets it to 0.
 * When any other activity resumes, ten idle minutes send the user to PinCodeActivity. A cleared
 * lock flag sends them to PinSetterActivity instead.
 */
package az.unibank.mbanking.corporate.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.base.InjectableApplication
import az.unibank.mbanking.corporate.data.local.Prefs
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity
import session.SessionAwareActivity

class BaseApplication : InjectableApplication() {

    /**
     * This starts ten minutes in the past, so the first resume with the lock active already meets
     * the timeout.
     */
    var lastActiveTime: Long = System.currentTimeMillis() - (10 * 60 * 1000)

    override fun onCreate() {
        super.onCreate()
        prefs = Prefs(applicationContext, "UNIBANKCORPORATE_PREF")
        prefs?.run {
            var showUpdateCount = getValueInt("SHOW_UPDATE_COUNT", 0)
            // Across launches the stored value goes 1, 2, 3, 0, because a stored 3 becomes 4 and
            // is then reset.
            showUpdateCount++

            if (showUpdateCount == 4) {
                showUpdateCount = 0
            }
            putInt(showUpdateCount, "SHOW_UPDATE_COUNT")
        }

        settingsPrefs = Prefs(applicationContext, "UNIBANKCORPORATE_SETTING_PREF")
        // The callbacks are registered after prefs is set, because they dereference prefs with !!
        // on every resume and pause.
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            val currentTime = System.currentTimeMillis()

            // Ask for the PIN again once the app has been in the background for ten minutes
            if (activity !is SessionAwareActivity && prefs?.getValueBoolean(
                    "IS_APP_LOCK_ACTIVE"
                )!! && lastActiveTime > 0 && currentTime - lastActiveTime >= (10 * 60 * 1000)
            ) {
                val intent = Intent(activity, PinCodeActivity::class.java)
                // The notification extras are copied from the resumed activity to the PIN screen,
                // and a missing extra is put as null.
                val notificationBody: String? = activity.intent.extras?.getString("notificationBody")
                intent.putExtra(
                    "notificationBody",
                    notificationBody
                )
                val notificationId: String? =
                    activity.intent.extras?.getString("notificationId")
                intent.putExtra(
                    "notificationId",
                    notificationId
                )
                activity.startActivity(intent)
                return
            }
            if (activity !is SessionAwareActivity && !prefs?.getValueBoolean("IS_APP_LOCK_ACTIVE")!!) {
                val intent = Intent(activity, PinSetterActivity::class.java)
                intent.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // This is the application's startActivity, not the activity's, which is why
                // FLAG_ACTIVITY_NEW_TASK is set.
                startActivity(intent)
            }

        }

        override fun onActivityPaused(activity: Activity) {
            if (activity is SessionAwareActivity) {

                // Zero turns off the timeout check, because the resume branch requires
                // lastActiveTime > 0.
                lastActiveTime = 0

            } else {
                // While the lock flag is off, the earlier timestamp is left unchanged.
                if (prefs?.getValueBoolean("IS_APP_LOCK_ACTIVE")!!) {
                    lastActiveTime = System.currentTimeMillis()

                }
            }
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        var prefs: Prefs? = null
        var settingsPrefs: Prefs? = null
    }
}
