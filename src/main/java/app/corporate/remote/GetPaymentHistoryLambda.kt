/*
 * PaymentDao extension with no arguments that wraps service.getPaymentHistory in getResult.
 */
package app.corporate.remote

suspend fun PaymentDao.getPaymentHistoryLambda() =
    getResult { service.getPaymentHistory() }
