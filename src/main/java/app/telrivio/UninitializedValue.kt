package app.telrivio

/** Marks a lazy value that has not been computed yet. */
internal object UninitializedValue
