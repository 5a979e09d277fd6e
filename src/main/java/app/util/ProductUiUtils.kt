package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.dpToPx

/** Converts density-independent pixels to pixels of this screen. */
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

/** Runs mainBody, waits waitTime ms, then runs finallyBody, all in the fragment's lifecycle scope. */
fun Fragment.withLifecycleScope(waitTime: Long, mainBody: () -> Unit, finallyBody: () -> Unit) {
    lifecycleScope.launch {
        try {
            mainBody()
            delay(waitTime)
        } finally {
            finallyBody()
        }
    }
}

/** Hides the soft keyboard shown for the focused view, if any. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
