/*
 * Fetches exchange rates through the other DAO's api; the call takes no arguments.
 */
package app.corporate.remote

suspend fun currencyRatesCoroutine(dao: OtherDao) = dao.api.getExchangeRates()
