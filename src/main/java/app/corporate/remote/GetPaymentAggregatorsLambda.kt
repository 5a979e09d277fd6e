/*
 * PaymentDao extension loading aggregators through getResult; a null id is passed on as is.
 */
package app.corporate.remote

suspend fun PaymentDao.getPaymentAggregatorsLambda(id: Int?) =
    getResult { service.getAggregators(id) }
