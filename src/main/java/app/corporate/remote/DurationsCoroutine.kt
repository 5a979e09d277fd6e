/*
 * Fetches durations for one card ID through the business card DAO's api.
 */
package app.corporate.remote

suspend fun durationsCoroutine(dao: BusinessCardDao, cardId: String) = dao.api.getDurations(cardId)
