package utils

import android.content.Context

/** dp to whole pixels for this context's display, rounded to nearest. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
