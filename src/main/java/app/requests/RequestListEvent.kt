/*
 * Events sent to the request list view model; only loading exists.
 */
package app.requests

sealed class RequestListEvent {
    object LoadEvent : RequestListEvent()
}
