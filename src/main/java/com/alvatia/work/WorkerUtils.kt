/*
 * Shows a high-priority notification with the given message on the "VERBOSE_NOTIFICATION" channel.
 * On Android O and later it creates that channel first, because there a notification only appears
 * on an existing channel. The notification id is always 1, so each call replaces the last status
 * message rather than adding another.
 */
package com.alvatia.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alvatia.R

// Methods for making system notifications

/**
 * Creates and shows notifications for the provided progress update
 */
fun makeStatusNotification(message: String, context: Context) {
    //create notification channel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = VERBOSE_NOTIFICATION_CHANNEL_NAME
        val importance = NotificationManager.IMPORTANCE_HIGH
        // This id must match the one passed to NotificationCompat.Builder below.
        val channel = NotificationChannel("VERBOSE_NOTIFICATION", name, importance).apply {
            description = "Shows notifications whenever work starts"
        }
        // If no notification manager is returned, the channel is not created.
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(channel)
    }

    // Create the notification
    val builder = NotificationCompat.Builder(context, "VERBOSE_NOTIFICATION")
            .setSmallIcon(R.drawable.ic_icon)
            .setContentTitle(NOTIFICATION_TITLE)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(LongArray(0))

    // Show the notification
    NotificationManagerCompat.from(context).notify(1, builder.build())
}
