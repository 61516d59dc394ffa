/*
 * Application subclass that, when the process starts, stores the application context and this
 * instance in companion fields, then builds the dependency component and sets up analytics and
 * several third-party SDKs in a fixed order. The companion is a global access point: other code
 * reads appComponent, appContext, allAnalytics and a lazily created PreferencesManager from it,
 * and these work only after onCreate has run. Once Freshchat is initialized, a local broadcast
 * receiver is registered. Each time the SDK announces a new restore id, the receiver passes it to
 * UploadCreditScore; the receiver is unregistered in onTerminate.
 */
package com.alvatia

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import com.crashlytics.android.Crashlytics
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.InstabugColorTheme
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.alvatia.flavorDagger.ComponentFactory
import com.alvatia.flavorDagger.FlavorComponent
import com.alvatia.model.GenericResponse
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CrashlyticsTree
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UploadAnything
import com.alvatia.util.UploadCreditScore
import com.alvatia.util.Utils
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import timber.log.Timber

open class App : Application() {

    /**
     * Fetched on every access, but LocalBroadcastManager.getInstance returns one shared manager
     * per process, so the registration and the removal in onTerminate act on the same manager.
     */
    private val localBroadcastManager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(applicationContext)

    /**
     * Runs on the Freshchat restore-id broadcast registered below and sends a one-entry map keyed
     * "restore_id" through uploadAnything. Both callbacks are empty, so the upload's success or
     * failure changes nothing here.
     */
    internal var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val user = Freshchat.getInstance(applicationContext).user
            val restoreId = user.restoreId
            val map = HashMap<String, Any>()
            map["restore_id"] = restoreId
            UploadCreditScore().uploadAnything(object : UploadAnything {
                override fun onSuccess(genericResponse: GenericResponse) {

                }

                override fun onFail(throwable: Throwable) {

                }
            }, map, "App", true, context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // These two must be set first: preferenceManager (read in initFabric) and initInstaBug use
        // appContext, and initFacebook passes mInstance.
        appContext = applicationContext
        mInstance = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // ANDROID_ID stays an empty string until this line runs.
        ANDROID_ID = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // createComponent is open, so a subclass can supply a different FlavorComponent.
        createComponent()
        allAnalytics = AllAnalytics(applicationContext)
        initSentry()
        initFabric()
        initFacebook()
        initBranch()
        Timber.plant(CrashlyticsTree())
        initFreshChat()
        initInstaBug()
    }

    protected override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super so the base context exists, and before onCreate, so secondary dex files
        // are loaded before any setup code runs.
        MultiDex.install(this)
    }

    fun initSentry() {
        applicationContext
    }

    fun initFabric() {
        Fabric.with(this, Crashlytics())
        try {
            // Each later non-empty value calls setUserIdentifier again, so with all three present
            // the identifier ends as fullname. A userId of 0 counts as absent, and any exception
            // is printed so startup continues.
            if (preferenceManager.userId != 0) {
                Crashlytics.getInstance().core.setUserIdentifier(preferenceManager.userId.toString())
            }
            if (!Utils.isEmpty(preferenceManager.email)) {
                Crashlytics.getInstance().core.setUserIdentifier(preferenceManager.email)
            }
            if (!Utils.isEmpty(preferenceManager.fullname)) {
                Crashlytics.getInstance().core.setUserIdentifier(preferenceManager.fullname)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun initFacebook() {
        FacebookSdk.sdkInitialize(mInstance)
        AppEventsLogger.activateApp(this)
    }

    fun initBranch() {
        Branch.getAutoInstance(this)
    }

    open fun createComponent() {
        appComponent = ComponentFactory.create(this)
    }

    private fun registerBroadcastReceiver() {
        val filter = IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated")
        localBroadcastManager.registerReceiver(broadcastReceiver, filter)
    }

    override fun onTerminate() {
        super.onTerminate()
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }

    fun initFreshChat() {
        val config = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        )
        config.isCameraCaptureEnabled = true
        config.isGallerySelectionEnabled = true
        Freshchat.getInstance(applicationContext).init(config)
        // Registered after Freshchat.init, so onReceive, which reads the Freshchat user, only runs
        // once the SDK has its config.
        registerBroadcastReceiver()
    }

    private fun initInstaBug() {
        // Instabug is configured only below API 26 (Android O); on newer devices none of these
        // calls run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Instabug.Builder(this, "YOUR_INSTABUG_TOKEN")
                .setInvocationEvents(InstabugInvocationEvent.SHAKE)
                .build()
            Instabug.setColorTheme(InstabugColorTheme.InstabugColorThemeLight)
            Instabug.setPrimaryColor(ContextCompat.getColor(appContext, R.color.primary))
            Instabug.setAttachmentTypesEnabled(true, true, true, true)
            Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED)
            BugReporting.setInvocationOptions(8)
            BugReporting.setShakingThreshold(1500)
        }
    }

    companion object {
        val DEFAULT_FONT = "fonts/ErupuRegular.otf"
        var ANDROID_ID = ""
        lateinit var appComponent: FlavorComponent

        var allAnalytics: AllAnalytics? = null
            private set
        /**
         * Backing field for preferenceManager; it stays null until the first read through that
         * getter.
         */
        internal var pm: PreferencesManager? = null

        val typefaces: MutableMap<String, Typeface> = HashMap()

        private var mInstance: App? = null
        lateinit var appContext: Context
            private set

        /**
         * Creates the PreferencesManager on first read and reuses it afterwards. A read before
         * onCreate assigns appContext throws, because appContext is lateinit.
         */
        val preferenceManager: PreferencesManager
            get() {
                if (pm == null)
                    pm = PreferencesManager(appContext)
                return pm as PreferencesManager
            }

        // Call forms of the four properties above; JvmName keeps them apart from the property getters.
        @JvmName("appComponentOf") fun getAppComponent() = appComponent
        @JvmName("appContextOf") fun getAppContext() = appContext
        @JvmName("allAnalyticsOf") fun getAllAnalytics() = allAnalytics
        @JvmName("preferenceManagerOf") fun getPreferenceManager() = preferenceManager

        /**
         * Returns null until onCreate has stored the instance.
         */
        @Synchronized
        fun getInstance(): App? {
            var app: App?
            synchronized(App::class.java) {
                app = mInstance
            }
            return app
        }

        /**
         * Looks up this package's own info with flags 0 and returns its versionName. The !!
         * operators throw NullPointerException if this is called before onCreate, or if the lookup
         * threw and only printed its exception.
         */
        fun getAppVersion(): String {
            var pInfo: PackageInfo? = null
            try {
                pInfo = mInstance!!.packageManager.getPackageInfo(mInstance!!.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return pInfo!!.versionName
        }
    }
}
