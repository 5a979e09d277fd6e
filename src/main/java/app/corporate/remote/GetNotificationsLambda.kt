/*
 * NotificationDao extension fetching notifications for the given page and limit through getResult.
 */
package app.corporate.remote

suspend fun NotificationDao.getNotificationsLambda(page: Int, limit: Int) =
    getResult { api.getNotifications(page, limit) }
