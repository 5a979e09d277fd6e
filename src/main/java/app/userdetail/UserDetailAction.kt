/*
 * Requests the user detail screen sends: load a user's details, or set activation.
 */
package app.userdetail

sealed class UserDetailAction {
    data class GetUserDetail(val requestId: String?): UserDetailAction()
    data class ActivateUser(val isActive: Boolean): UserDetailAction()
}
