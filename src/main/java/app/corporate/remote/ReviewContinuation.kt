/*
 * Sends the review request body through the DAO api's rateUs call.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.InAppReviewRequest

suspend fun InAppReviewDao.review(body: InAppReviewRequest) = api.rateUs(body)
