// Stands in for FreshchatNotificationConfig (com.freshchat.consumer.sdk), the chat notification settings of the
// Freshchat SDK, which no registry here serves: a plain holder with the SDK's chained setters.
package com.freshchat.consumer.sdk

class FreshchatNotificationConfig {
    private var soundEnabled = false
    private var smallIcon = 0
    private var largeIcon = 0
    private var activityOnFinish: String? = null
    private var priority = 0

    fun setNotificationSoundEnabled(enabled: Boolean): FreshchatNotificationConfig {
        soundEnabled = enabled
        return this
    }

    fun setSmallIcon(resId: Int): FreshchatNotificationConfig {
        smallIcon = resId
        return this
    }

    fun setLargeIcon(resId: Int): FreshchatNotificationConfig {
        largeIcon = resId
        return this
    }

    fun launchActivityOnFinish(activityClassName: String?): FreshchatNotificationConfig {
        activityOnFinish = activityClassName
        return this
    }

    fun setPriority(priority: Int): FreshchatNotificationConfig {
        this.priority = priority
        return this
    }
}
