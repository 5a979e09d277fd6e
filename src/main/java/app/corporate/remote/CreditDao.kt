/*
 * Exposes the credit service through a public field on a BaseDataSource and declares no methods of
 * its own.
 */
package app.corporate.remote

class CreditDao(val service: CreditApi) : BaseDataSource()
