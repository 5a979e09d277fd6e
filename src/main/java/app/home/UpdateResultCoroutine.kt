package app.home

import android.view.View
import az.unibank.mbanking.corporate.ui.home.MainActivity
import kotlinx.coroutines.delay

// Hides the update banner after five seconds.
suspend fun MainActivity.updateResultCoroutine() {
    // If the calling coroutine is cancelled during this delay, the banner stays shown.
    delay(5000)
    binding.updateLayout.visibility = View.GONE
}
