package app.util

import android.content.res.Resources

/** This many dp in pixels, rounded, at the screen's density. */
fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
