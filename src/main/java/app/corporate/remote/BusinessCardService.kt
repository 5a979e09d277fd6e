/*
 * Holds a BusinessCardApi for callers and inherits BaseDataSource, adding no members of its own.
 */
package app.corporate.remote

class BusinessCardService(val api: BusinessCardApi) : BaseDataSource()
