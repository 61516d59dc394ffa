package com.alvatia.Services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alvatia.R

/**
 * Alarm target of Utils.NotificationUtils.setNotification: at the reminder's time it shows the
 * reminder ("title" and "message" extras). Tapping it opens the dialer on the user's number
 * ("mobile").
 */
class ReminderNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra("reason") != "notification") return
        val title = intent.getStringExtra("title") ?: ""
        val message = intent.getStringExtra("message") ?: ""
        val mobile = intent.getStringExtra("mobile") ?: ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        if (mobile.isNotEmpty()) {
            val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
            builder.setContentIntent(PendingIntent.getActivity(context, mobile.hashCode(), dial,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        // One notification per number: a later reminder for the same user replaces the earlier.
        try {
            NotificationManagerCompat.from(context).notify(mobile.hashCode(), builder.build())
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted (API 33+): nothing is shown.
        }
    }

    companion object {
        const val CHANNEL_ID = "REMINDER_NOTIFICATION"
        const val CHANNEL_NAME = "Reminders"
    }
}
