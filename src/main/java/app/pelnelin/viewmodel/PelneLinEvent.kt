package app.pelnelin.viewmodel

/**
 * Events for the PelneLin screen; CancelEvent carries no data.
 */
sealed class PelneLinEvent {
    object CancelEvent : PelneLinEvent()
}
