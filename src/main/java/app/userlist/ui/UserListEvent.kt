/*
 * Sealed set of user-list screen events; InitEvent is its only case.
 */
package app.userlist.ui

sealed class UserListEvent {
    object InitEvent : UserListEvent()
}
