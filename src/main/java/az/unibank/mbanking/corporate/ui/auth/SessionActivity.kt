/*
 * Decides where the app goes at launch. It first checks the device for signs of root. If it finds
 * any, it shows a warning dialog and gives SessionFinishHandler this activity. Otherwise it opens
 * MainActivity when a stored token has an access token, or WelcomeActivity when it does not. The
 * root checks run in order and stop at the first hit: build tags, the Superuser APK, the SuperSU
 * package, su files in known folders, and then two `which su` runs. In both non-root branches the
 * activity finishes, so Back does not return to it.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.ActivitySessionBinding
import az.unibank.mbanking.corporate.ui.home.MainActivity
import session.SessionAwareActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import session.PaymentPathProvider
import m7.RootUtils
import app.base.BaseActivity
import app.auth.SessionFinishHandler
import java.io.File

class SessionActivity : BaseActivity(), SessionAwareActivity {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val splashScreen = installSplashScreen()
        // The condition always returns false, so the splash screen goes away as soon as the first
        // frame is ready and does not wait for the checks below.
        splashScreen.setKeepOnScreenCondition { false }

        setContentView(ActivitySessionBinding.inflate(layoutInflater).root)

        // Root detection: test-keys build, Superuser app, SuperSU package, su binaries
        val buildTags = Build.TAGS
        // Build.TAGS can be null. The == true comparison makes a null value count as "not
        // test-keys" instead of throwing.
        val isDeviceSafe = if (buildTags?.contains("test-keys") == true) {
            false
        } else {
            // Any exception while checking the path counts as "file absent", so control falls
            // through to the next check.
            val superuserApkExists = try {
                File("/system/app/Superuser.apk").exists()
            } catch (ex: Exception) {
                false
            }
            if (superuserApkExists) {
                false
            } else {
                val pm = packageManager
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                // Only that exception is caught, and it becomes false.
                val packageManagerRequest = try {
                    pm.getPackageInfo("eu.chainfire.supersu", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                when {
                    packageManagerRequest -> false
                    else -> {
                        val paths = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")
                        // isDeviceSafe is true only when none of the eight folders holds an su
                        // file and neither `which` run succeeds. For example, if /system/xbin/su
                        // exists, any() returns true, so the result is false.
                        !(paths.any {
                            File("$it${"su"}").exists()
                        } || RootUtils.canExecute(arrayOf("/system/xbin/which", "su")) || RootUtils.canExecute(arrayOf("which", "su")))
                    }
                }
            }
        }

        if (!isDeviceSafe) {
            showDialogWithCallback(this, getString(R.string.attention), getString(R.string.rooted_device_message), SessionFinishHandler(this))
        } else {
            val userToken = PaymentPathProvider.getUserToken()
            // A token object whose accessToken is null counts as logged out.
            val isLoggedIn = userToken != null && userToken.accessToken != null
            if (isLoggedIn) {
                val nextIntent = Intent(this@SessionActivity, MainActivity::class.java)
                // Passes the launch intent's "body" and "id" extras on as notificationBody and
                // notificationId. When the launch intent has no extras, both are put as null.
                nextIntent.putExtra("notificationBody", intent.extras?.getString("body"))
                nextIntent.putExtra("notificationId", intent.extras?.getString("id"))
                startActivity(nextIntent)
                finish()
            } else {
                startActivity(Intent(this@SessionActivity, WelcomeActivity::class.java))
                finish()
            }
        }
    }
}
