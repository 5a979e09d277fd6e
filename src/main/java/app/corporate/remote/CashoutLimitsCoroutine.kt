/*
 * Fetches risk levels for one card ID through the business card DAO's api and returns that call's
 * result as is.
 */
package app.corporate.remote

suspend fun cashoutLimitsCoroutine(dao: BusinessCardDao, cardId: String) = dao.api.getRiskLevels(cardId)
