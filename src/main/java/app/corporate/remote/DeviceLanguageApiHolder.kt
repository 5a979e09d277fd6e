/*
 * Wraps a DeviceLanguageApi in a BaseDataSource subclass and exposes it as api.
 */
package app.corporate.remote

class DeviceLanguageApiHolder(val api: DeviceLanguageApi) : BaseDataSource()
