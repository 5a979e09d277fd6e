/*
 * Delegates to the DAO api's getRateUs call and returns its result unchanged.
 */
package app.corporate.remote

suspend fun InAppReviewDao.canShowReviewDialog() = api.getRateUs()
