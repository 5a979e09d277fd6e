package dimens

import extensions.dp

/** This many dp in pixels, rounded, at the screen's density. */
fun Int.dpToPx(): Int = this.dp
