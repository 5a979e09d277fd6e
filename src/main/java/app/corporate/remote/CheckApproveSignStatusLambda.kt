/*
 * BusinessCardDao extension querying api.getSignStatus with a reference id and sign key through
 * getResult.
 */
package app.corporate.remote

suspend fun BusinessCardDao.checkApproveSignStatusLambda(referenceId: String, signKey: String) =
    getResult { api.getSignStatus(referenceId, signKey) }
