/*
 * Decides whether the running app version must be updated. If it must, it starts AppUpdateActivity
 * and finishes the calling activity. The constructor injects preferencesManager, so checkUpdate
 * can be called right after construction. Because the literal package string contains
 * "totalrecall", checkUpdate compares against the TR settings: minSupportVersionTR and
 * updateVersionTR.
 */
package com.alvatia.AppUpdate

import android.app.Activity
import android.content.Intent
import com.alvatia.App
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import javax.inject.Inject

class AppUpdateUtils(private val mActivity: Activity) {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    init {
        init()

    }

    /**
     * Returns true only when an update was forced and the caller has already been finished; false
     * means the caller may continue.
     */
    fun checkUpdate(): Boolean {
        var isAppSupport = false
        if ("com.alvatia.totalrecallapp".contains("totalrecall")) {
            // Any version below the stored minimum is sent to the update screen.
            if (Utils.getAppVersionNumber() < preferencesManager!!.minSupportVersionTR) {
                isAppSupport = true
                val i = Intent(mActivity, AppUpdateActivity::class.java)
                mActivity.startActivity(i)
                mActivity.finish()
            } else if (preferencesManager!!.updateVersionTR.contains(Utils.getAppVersionNumber().toString())) {
                isAppSupport = true
                val i = Intent(mActivity, AppUpdateActivity::class.java)
                mActivity.startActivity(i)
                mActivity.finish()
            } else {
                isAppSupport = false
            }
        } else {
            // Unlike the first branch, this uses <=, so a version equal to minSupportVersion is
            // also sent to the update screen.
            if (Utils.getAppVersionNumber() <= preferencesManager!!.minSupportVersion) {
                isAppSupport = true
                val i = Intent(mActivity, AppUpdateActivity::class.java)
                mActivity.startActivity(i)
                mActivity.finish()
            } else if (preferencesManager!!.updateVersions.contains(Utils.getAppVersionNumber().toString())) {
                isAppSupport = true
                val i = Intent(mActivity, AppUpdateActivity::class.java)
                mActivity.startActivity(i)
                mActivity.finish()
            } else {
                isAppSupport = false
            }
        }


        return isAppSupport
    }

    fun init() {
        App.appComponent!!.inject(this)
    }
}
