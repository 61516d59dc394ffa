/*
 * Holds the state behind a task screen's navigation drawer, its chat button and its task refresh.
 * On creation it loads the user profile, copies its fields into preferences and sets up Freshchat.
 * It also uploads the push token if no upload has succeeded yet. Once the profile call returns,
 * whether it succeeds or fails, the drawer is marked ready and its text is published for the
 * current task type. Observers reset the updateDrawer and refreshNeeded flags to false through
 * updatedDrawer and doneRefreshing after acting on them.
 */
package com.alvatia.TotalRecall.TaskFlow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.freshchat.consumer.sdk.FreshchatUser
import com.alvatia.ApiCalls.ProfileApi.GetNewProfileListener
import com.alvatia.ApiCalls.ProfileApi.ProfileApiCalls
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommon
import com.alvatia.model.GenericResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.util.DoStuff
import com.alvatia.util.DoStuffListener
import com.alvatia.util.Utils
import timber.log.Timber
import java.util.HashMap

class RecoveryViewModel : ViewModel() {
    private val preferenceManager = App.preferenceManager
    private val appContext = App.appContext

    private val _taskType = MutableLiveData<String>()
    val taskType: LiveData<String>
        get() = _taskType
    private val _updateDrawer = MutableLiveData<Boolean>()
    val updateDrawer: LiveData<Boolean>
        get() = _updateDrawer

    /**
     * Filled only by updateDrawer. Despite its name, agentEmail holds task-type text: a string
     * resource, the referral code, or an empty string.
     */
    var agentName = ""
        private set
    var agentEmail = ""
        private set
    var agentProfilePic = ""
        private set

    val notifCount = preferenceManager.notificationShowCount

    private val _chatButtonVisibility = MutableLiveData<Boolean>()
    val chatButtonVisibility: LiveData<Boolean>
        get() = _chatButtonVisibility
    private val _refreshNeeded = MutableLiveData<Boolean>()
    val refreshNeeded: LiveData<Boolean>
        get() = _refreshNeeded

    /**
     * Becomes true only in the profile callbacks, and updateDrawer does nothing while it is false.
     */
    var drawerReady = false
        private set

    init {
        getUserProfile()

        // Register the push token with the server once
        if (!preferenceManager.sentTokenToServer) {
            // The flag is set only after a successful upload, so an empty token or a failed
            // upload is retried on a later launch.
            if (!Utils.isEmpty(preferenceManager.gcmRegId)) {
                sendRegistrationToServer(preferenceManager.gcmRegId)
            }
        }

        // The stored agentPass is cleared every time this ViewModel is created.
        preferenceManager.agentPass = ""

        // These start as false, so observers get a defined value before any event is posted.
        _updateDrawer.value = false
        _chatButtonVisibility.value = false
        _refreshNeeded.value = false
    }

    fun getUserProfile() {
        ProfileApiCalls().getNewUserProfile(object : GetNewProfileListener {
            override fun onSuccess(newUserModel: NewUserModel) {
                val userdata = newUserModel.user?.userData
                if (userdata != null) {
                    // A missing field is skipped, and the assignments below it still run.
                    try {
                        userdata.referralCode?.let { preferenceManager.referral_code = it }
                        userdata.viewTags?.restoreId?.let { preferenceManager.restoreId = it }

                        userdata.viewTags?.ba_editable?.let { preferenceManager.isBAProfileEditable = it }
                        userdata.viewTags?.ba_esign?.let { preferenceManager.isBAEsignEnable = it }
                        userdata.viewTags?.ba_wet_sign?.let { preferenceManager.isBAWetSignEnable = it }
                        userdata.viewTags?.baWetSignRequest?.let { preferenceManager.baWetSignRequest = it }

                        userdata.email?.let { preferenceManager.email = it }
                        userdata.userId?.let { preferenceManager.userId = it }
                        // This is true only when currentRiskStatus equals "APPROVED"; a null user
                        // or sourceSegment gives false.
                        preferenceManager.marvinApprovalStatus = newUserModel.user?.sourceSegment?.currentRiskStatus == "APPROVED"

                        // Runs after email and userId are stored. chatInit catches its own
                        // exceptions, so the selfie URL below is still saved if chat setup fails.
                        chatInit()
                        userdata.selfieUrl?.let { preferenceManager.userProfilePic = it }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // This is reached even when user data is null or the block above threw. onFail
                // also marks the drawer ready, so it fills from stored values.
                drawerReady = true
                updateDrawer()
            }

            override fun onFail(throwable: Throwable) {
                Timber.d(throwable, "Agent Chat: Restore ID Failure")
                drawerReady = true
                updateDrawer()
            }
        })
    }

    private fun chatInit() {
        try {
            val mConfig: FreshchatNotificationConfig
            // Chat is set up only when the stored phone number is longer than 3 characters.
            // substring(3) drops its first three characters, so a 13-character value passes its
            // last 10.
            if (preferenceManager.phoneNumber.length > 3) {
                val freshChat = Freshchat.getInstance(appContext)
                val freshChatUser: FreshchatUser = freshChat.user.setFirstName(preferenceManager.fullname)
                        .setEmail(preferenceManager.agentId.toString() + "@freshchat.com")
                freshChatUser.setPhone("+91", preferenceManager.phoneNumber.substring(3))
                mConfig = FreshchatNotificationConfig().setNotificationSoundEnabled(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(R.mipmap.ic_launcher)
                        .launchActivityOnFinish(SplashActivity::class.java.name)
                        .setPriority(1)
                freshChat.setNotificationConfig(mConfig)
                // When no restoreId is stored, null is passed; otherwise the id saved from the
                // profile response is used.
                if (Utils.isEmpty(preferenceManager.restoreId))
                    freshChat.identifyUser(preferenceManager.agentId.toString(), null)
                else
                    freshChat.identifyUser(preferenceManager.agentId.toString(), preferenceManager.restoreId)
                // The button is shown only when every setup call above has returned without
                // throwing.
                _chatButtonVisibility.value = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The token is sent under the key gcm_id. Only a successful response sets sentTokenToServer,
     * which stops init from uploading again.
     */
    private fun sendRegistrationToServer(token: String) {
        val params = HashMap<String, String>()
        params["gcm_id"] = token
        DoStuff().uploadGcm(object : DoStuffListener {
            override fun onSuccess(genericResponse: GenericResponse) {
                preferenceManager.sentTokenToServer = true
                Timber.d(TaskCommon.TAG, "GCM Success")
            }

            override fun onFail(throwable: Throwable) {
                throwable.printStackTrace()
                Timber.d(TaskCommon.TAG, "GCM Fail")
            }
        }, params)
    }

    companion object {
        const val INTENT_TASK_TYPE_TAG = "task_type"

        const val TASK_TYPE_COLLECTION = "collection"
        const val TASK_TYPE_FI = "fi"
        const val TASK_TYPE_PAYMENT = "payment"
        const val TASK_TYPE_SALES = "sales"
    }

    /**
     * The drawer is redrawn only when the value changes, so setting the same type twice gives one
     * update. A null type makes updateDrawer's !! throw, and its catch then sets agentEmail to "".
     */
    fun setTaskType(taskType: String?) {
        if (this.taskType.value != taskType) {
            _taskType.value = taskType
            updateDrawer()
        }
    }

    private fun updateDrawer() {
        // Calls made before the profile returns are dropped. The profile callback runs this again
        // later, using the latest task type.
        if (!drawerReady) return
        agentName = preferenceManager.fullname

        agentEmail = try {
            when (taskType.value!!) {
                TASK_TYPE_SALES -> appContext.getString(R.string.sales_task)
                TASK_TYPE_FI -> appContext.getString(R.string.fi_tasks)
                // Collection tasks show the referral code stored from the profile; any unlisted
                // type shows nothing.
                TASK_TYPE_COLLECTION -> preferenceManager.referral_code
                else -> ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        agentProfilePic = preferenceManager.userProfilePic
        // Stays true until the observer calls updatedDrawer.
        _updateDrawer.value = true
    }

    fun updatedDrawer() {
        _updateDrawer.value = false
    }

    /**
     * Paired with doneRefreshing: the observer reloads tasks while the flag is true, then resets
     * it.
     */
    fun refreshTasks() {
        _refreshNeeded.value = true
    }

    fun doneRefreshing() {
        _refreshNeeded.value = false
    }
}
