/*
 * Calling invoke() asks dao.service for the unsigned count and takes no parameters.
 */
package app.corporate.remote

class UnsignedCountCoroutine(val dao: PaymentDao) {
    suspend operator fun invoke() = dao.service.getUnsignedCount()
}
