/*
 * UserManagementDao extension that wraps service.createAnonymousToken in getResult for the given
 * request model.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CreateTokenRequestModel

suspend fun UserManagementDao.authAnonymousLambda(requestModel: CreateTokenRequestModel) =
    getResult { service.createAnonymousToken(requestModel) }
