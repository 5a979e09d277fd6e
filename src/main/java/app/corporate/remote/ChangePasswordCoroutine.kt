/*
 * Sends a password change request body with the given token through the user management DAO's
 * service.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.ChangePasswordReqBody

suspend fun changePasswordCoroutine(dao: UserManagementDao, token: String, requestBody: ChangePasswordReqBody) = dao.service.changePassword(token, requestBody)
