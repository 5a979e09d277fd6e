package app.base

/**
 * A dialog button action that needs no input.
 */
fun interface ClickCallback {
    fun onClick()
}
