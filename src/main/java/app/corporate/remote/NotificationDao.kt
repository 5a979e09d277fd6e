/*
 * Wraps a NotificationApi as a BaseDataSource subclass and exposes it publicly as api.
 */
package app.corporate.remote

class NotificationDao(val api: NotificationApi) : BaseDataSource()
