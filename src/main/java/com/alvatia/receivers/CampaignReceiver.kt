/*
 * Runs on each referrer broadcast. It injects itself only when a referrer extra is present, stores
 * the text unchanged, then decodes it once and splits it into query parameters. Each parameter is
 * saved as campaign data, and source and medium are also saved on their own.
 */
package com.alvatia.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alvatia.App
import com.alvatia.util.PreferencesManager
import javax.inject.Inject

/**
 * Receives the Play Store's install referrer (com.android.vending.INSTALL_REFERRER), e.g. the
 * "utm_campaign=ABC&utm_source=user_invite&utm_medium=app" that the share screen puts in its link,
 * and keeps it in preferences: the raw referrer, each utm parameter as campaign data, and the
 * source and medium.
 */
class CampaignReceiver : BroadcastReceiver() {
    @Inject
    lateinit var pm: PreferencesManager

    override fun onReceive(context: Context, intent: Intent) {
        // Without a referrer extra nothing is stored and injection is skipped.
        val referrer = intent.getStringExtra("referrer") ?: return
        App.appComponent.inject(this)
        pm.referrer = referrer
        // The referrer arrives URL-encoded once more inside the Play Store intent at times.
        val decoded = Uri.decode(referrer)
        // Uri splits only the query of a full URI, so the decoded text is placed after a fixed
        // scheme and host. For "utm_source=user_invite&utm_medium=app" the names are utm_source
        // and utm_medium, with values user_invite and app.
        val params = Uri.parse("http://referrer/?$decoded")
        // Names come as a set, so a repeated name is stored once, with its first value.
        for (name in params.queryParameterNames) {
            val value = params.getQueryParameter(name) ?: continue
            pm.setCampaignData(name, value)
            when (name) {
                "utm_source" -> pm.setUtmSource(value)
                "utm_medium" -> pm.setUtmMedium(value)
            }
        }
    }
}
