package app.icons

/** Receives the position of the tapped icon of an IconAdapter. */
fun interface IconClickListener {
    fun onClick(position: Int)
}
