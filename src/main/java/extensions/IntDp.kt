package extensions

import android.content.res.Resources

/** This many dp in pixels, rounded, at the screen's density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
