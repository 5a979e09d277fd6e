package az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.dialog2.ProgressDialog
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Shows an error message with an OK button. */
fun Context.errorDialog(message: String?) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

/** Shows a short message at the bottom of this view's screen. */
fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

private val progressDialogs = WeakHashMap<Activity, WeakReference<ProgressDialog>>()

/** Shows or hides the activity's progress dialog. */
fun Activity.isLoading(isLoading: Boolean) {
    if (isLoading) (progressDialogs[this]?.get() ?: ProgressDialog(this).also { progressDialogs[this] = WeakReference(it) }).show()
    else progressDialogs.remove(this)?.get()?.cancel()
}
