/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into system notifications
 * that open NotificationListActivity. onMessageReceived reads the "id" and "body" keys of the data
 * payload and passes them to showNotification. showNotification builds a PendingIntent carrying
 * both values, makes sure the notification channel exists and posts the notification. onNewToken
 * stores each non-empty registration token in PrefsProvider and marks it as not yet sent.
 */
package az.unibank.mbanking.corporate.ui.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import az.unibank.mbanking.corporate.R
import app.base.PrefsProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebasePushService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FirebasePushService", "From: " + remoteMessage.from)
        // Only a data payload leads to a notification; a notification payload is just logged
        // below.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("FirebasePushService", "Message data payload: " + remoteMessage.data)
            // Any exception while reading the payload or posting the notification is printed and
            // swallowed, so one malformed message doesn't crash the service.
            try {
                Log.d("FirebasePushService", remoteMessage.data.keys.toString())

                val id = remoteMessage.data.getOrDefault("id", null)
                // A missing body becomes an empty string, while a missing id stays null and is
                // handled in showNotification.
                val body = remoteMessage.data.getOrDefault("body", null) ?: ""
                showNotification(id, body)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        remoteMessage.notification?.let {
            Log.d("FirebasePushService", "Message Notification Body: " + it.body)

        }
    }

    override fun onNewToken(token: String) {
        Log.d("FirebasePushService", "Refreshed token")
        // An empty token is ignored, which keeps the previously stored token and its sent flag.
        if (token.isNotEmpty()) {
            PrefsProvider.get().put(token, "FirebaseToken")
            // Resetting isFcmTokenSent to false marks the new token as one that still has to be
            // delivered.
            PrefsProvider.get().put(false, "isFcmTokenSent")
        }
    }

    fun showNotification(id: String?, body: String) {
        NotificationListActivity::class.java.let {
            val intent = Intent(this, it)
            intent.putExtra("notificationBody", body)
            intent.putExtra("notificationId", id)
            // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing NotificationListActivity
            // in the task instead of stacking a second list on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The request code follows the notification id, so each posted notification keeps its
            // own PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the latest
            // message's. FLAG_IMMUTABLE exists only from API 23.
            val pendingIntent =
                PendingIntent.getActivity(
                    this, id?.toIntOrNull() ?: 0 /* Request code */, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )

            val channelId = getString(R.string.default_notification_channel_id)
            val notificationBackgroundColor =
                ContextCompat.getColor(applicationContext, R.color.white)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(this, channelId)
                    .apply {
                        setSmallIcon(az.unibank.mbanking.corporate.R.mipmap.ic_launcher)
                        setColor(notificationBackgroundColor)
                        setLights(notificationBackgroundColor, 300, 1500)
                        setContentText(body)
                        setStyle(NotificationCompat.BigTextStyle().bigText(body))
                        setAutoCancel(true)
                        setSound(defaultSoundUri)
                        setContentIntent(pendingIntent)
                    }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    getString(az.unibank.mbanking.corporate.R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // The notification id uses the same fallback as the request code. "42" posts as 42,
            // while a missing or non-numeric id posts as 0, so a later message with the same id
            // replaces the one already shown.
            val messageId = id?.toIntOrNull() ?: 0

            notificationManager.notify(messageId, notificationBuilder.build())
        }
    }
}
