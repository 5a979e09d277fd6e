/*
 * NotificationDao extension passing an array of notification ids to api.updateNotifications
 * through getResult.
 */
package app.corporate.remote

suspend fun NotificationDao.readNotificationsLambda(notificationIds: IntArray) =
    getResult { api.updateNotifications(notificationIds) }
