// Stands in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk.Freshchat), which no registry here
// serves. There is no chat server: the user, config and notification config are kept for this process;
// identifyUser without a restore id makes one and announces it with the SDK's local broadcast
// "com.freshchat.consumer.sdk.UserRestoreIdGenerated", as the SDK does; the conversation and FAQ screens are not
// available: they are only logged, and the conversations asked for are kept.
package com.freshchat.consumer.sdk

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.UUID

class Freshchat private constructor(private val context: Context) {

    val user = FreshchatUser()

    private var config: FreshchatConfig? = null
    private var notificationConfig: FreshchatNotificationConfig? = null

    fun init(config: FreshchatConfig) {
        this.config = config
    }

    fun setNotificationConfig(config: FreshchatNotificationConfig) {
        notificationConfig = config
    }

    /**
     * Ties this device's chat user to the app's own id. With no restore id a new one is made and broadcast, so that
     * the app can store it and restore the same user later.
     */
    fun identifyUser(externalId: String, restoreId: String?) {
        user.externalId = externalId
        if (restoreId.isNullOrEmpty()) {
            user.restoreId = UUID.randomUUID().toString()
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(FRESHCHAT_USER_RESTORE_ID_GENERATED))
        } else {
            user.restoreId = restoreId
        }
    }

    companion object {
        const val FRESHCHAT_USER_RESTORE_ID_GENERATED = "com.freshchat.consumer.sdk.UserRestoreIdGenerated"
        private const val TAG = "Freshchat"

        @Volatile
        private var instance: Freshchat? = null

        @JvmStatic
        fun getInstance(context: Context): Freshchat {
            synchronized(Freshchat::class.java) {
                return instance ?: Freshchat(context.applicationContext ?: context).also { instance = it }
            }
        }

        /** The conversation screens that the app asked for, oldest first. */
        @JvmStatic
        val conversationsShown = mutableListOf<ConversationOptions>()

        @JvmStatic
        fun showConversations(context: Context, options: ConversationOptions) {
            conversationsShown.add(options)
            Log.i(TAG, "conversations (tags ${options.tags}, \"${options.title}\") not available: no chat service in this build")
        }

        @JvmStatic
        fun showFAQs(context: Context, options: FaqOptions) {
            Log.i(TAG, "FAQs (tags ${options.tags}, \"${options.title}\") not available: no chat service in this build")
        }
    }
}
