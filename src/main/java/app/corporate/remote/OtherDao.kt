/*
 * Exposes an OtherApi on top of BaseDataSource, and OtherLocationsCoroutine reads it through api.
 */
package app.corporate.remote

class OtherDao(val api: OtherApi) : BaseDataSource()
