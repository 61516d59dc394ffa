package com.alvatia.Utils

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.alvatia.Services.ReminderNotificationReceiver
import com.alvatia.TotalRecall.BA.model.ba_interested_model.ReminderDateModel

import java.util.Calendar

class NotificationUtils {


    fun setNotification(activity: Activity, message: String, title: String, reminderDate: ReminderDateModel, userMobile: String){
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val notificationIntent = Intent(activity.applicationContext, ReminderNotificationReceiver::class.java)
        notificationIntent.putExtra("reason", "notification")
        notificationIntent.putExtra("message", message)
        notificationIntent.putExtra("mobile", userMobile)
        notificationIntent.putExtra("title", title)
        val cal =  Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        // clear() wipes every field, including seconds and milliseconds, so the alarm lands
        // exactly on the minute.
        cal.clear()
        // Calendar months are zero-based, so reminderDate.month must be 0–11 (0 for January).
        cal.set(reminderDate.year, reminderDate.month, reminderDate.day, reminderDate.hour, reminderDate.minutes)
        // The request code is taken from the current time, and FLAG_CANCEL_CURRENT cancels any pending
        // broadcast with the same code to this receiver. Each reminder therefore keeps its own
        // pending broadcast.
        val pendingIntent = PendingIntent.getBroadcast(activity, System.currentTimeMillis().toInt(),  notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pendingIntent)
    }
}
