package app.util

import extensions.dp as dpInPixels

/** This many dp in pixels, rounded, at the screen's density. */
fun dp(dp: Int): Int = dp.dpInPixels
