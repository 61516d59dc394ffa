package com.alvatia.Services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskDB
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskModel
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskNotifModel
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.model.event.AgentLocation
import com.alvatia.model.event.UpdateTasks
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import de.greenrobot.event.EventBus

/**
 * Receives the pushes that offer an FI task (AcceptTaskNotifModel.Data): stores each in AcceptTaskDB,
 * counts it for the drawer's badge, tells an open notification list to reload and shows a
 * notification whose tap opens the notification list (SplashActivity's "from_notification"); and the
 * pushes of an agent's location: a request ("location") and the answer ("viewLocation").
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        when (message.data["type"]) {
            // An agent (parentId) asks where this agent is: this device answers with its position.
            "location" -> { startService(Intent(this, CurrentLocationServices::class.java).putExtra("type", "viewLocation")
                    .putExtra("agentId", message.data["parentId"]!!.toInt())); return }
            // The asked agent's answer, for the Location history screen that waits for it.
            "viewLocation" -> { EventBus.getDefault().post(AgentLocation(hashMapOf("latitude" to message.data["latitude"]!!.toDouble(),
                    "longitude" to message.data["longitude"]!!.toDouble()))); return }
        }
        val gson = Gson()
        val data = gson.fromJson(gson.toJsonTree(message.data), AcceptTaskNotifModel.Data::class.java)
        if (data.notification_key_id == null || data.user_workflow_id == null) return
        AcceptTaskDB(this).addNotification(AcceptTaskModel(0, data.name ?: "", data.address ?: "",
                data.user_workflow_id, data.notification_key_id, data.workflow_name ?: "", "not seen"))
        val pm = App.preferenceManager
        pm.notificationShowCount = pm.notificationShowCount + 1
        EventBus.getDefault().post(UpdateTasks())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.notification_center), NotificationManager.IMPORTANCE_HIGH))
        }
        val open = Intent(this, SplashActivity::class.java)
                .putExtra(RecoveryViewModel.INTENT_TASK_TYPE_TAG, RecoveryViewModel.TASK_TYPE_FI)
                .putExtra("from_notification", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon)
                .setContentTitle(data.name)
                .setContentText(data.address)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, data.notification_key_id.hashCode(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        try {
            NotificationManagerCompat.from(this).notify(data.notification_key_id.hashCode(), builder.build())
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted (API 33+): the offer is still listed in the app.
        }
    }

    companion object {
        const val CHANNEL_ID = "FI_TASK_OFFERS"
    }
}
