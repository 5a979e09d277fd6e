/*
 * Exposes the payment API as service, which the payment call classes use.
 */
package app.corporate.remote

class PaymentDao(val service: PaymentApi) : BaseDataSource()
