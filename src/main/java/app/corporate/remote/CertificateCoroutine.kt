/*
 * Submits a certificate request body with the given token through the user management DAO's
 * service.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CertReqBody

suspend fun certificateCoroutine(dao: UserManagementDao, token: String, requestBody: CertReqBody) = dao.service.submitCertificate(token, requestBody)
