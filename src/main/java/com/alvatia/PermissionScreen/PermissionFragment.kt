/*
 * Explains six app permissions and then asks for them. Tapping a permission row selects it: its
 * reason text appears in one of two explanation panels, the other rows' images fade and the row's
 * arrow shows. Tapping the same row again, or a different row, first restores the original look.
 * The cl flags and someoneIsClicked hold the selection between taps, and resetToOriginalState
 * clears them. The accept button asks PermissionsManager whether the permissions are held and
 * either routes onward through SplashActivity or requests them, with the answer handled in
 * onRequestPermissionsResult. onCreateView must run first because it sets rootView and mActivity,
 * which every other method uses.
 */
package com.alvatia.PermissionScreen

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alvatia.App
import com.alvatia.Permission.PermissionsManager
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.baseParents.ParentFragment
import com.alvatia.client.ProductClient
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.PreferencesManager
import com.alvatia.util.comma
import com.alvatia.util.space
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class PermissionFragment : ParentFragment() {

    /**
     * cl1 to cl6 mark which permission row is selected, and at most one is true at a time, since a
     * new selection resets all flags before setting its own. cl7 and cl8 are only ever cleared.
     */
    internal var cl1 = false
    internal var cl2 = false
    internal var cl3 = false
    internal var cl4 = false
    internal var cl5 = false
    internal var cl6 = false
    internal var cl7 = false
    internal var cl8 = false

    /**
     * True while a row is selected, so the next row tapped knows it must reset the display before
     * showing its own state.
     */
    internal var someoneIsClicked = false
    private lateinit var rootView: View

    /**
     * Written by checkPermissions and read straight after it by the accept button to decide
     * whether to move on at once.
     */
    private var isAllPermission: Boolean = false
    private val pm: PreferencesManager = App.preferenceManager

    /**
     * onRequestPermissionsResult acts only on results carrying this code and ignores results with
     * any other code.
     */
    private val PERMISSION_REQUEST_CODE = 200

    /**
     * Set in onCreateView, and being lateinit, any use before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppCompatActivity

    @Inject
    lateinit var mProductClient: ProductClient

    @Inject
    lateinit var messageUtils: ChatMessageUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.activity_permission, container, false)

        // Injection must happen before mProductClient or messageUtils are touched, since both are
        // lateinit fields filled here.
        App.appComponent.inject(this)
        mActivity = requireActivity() as AppCompatActivity

        FlavorsUtils.permissionsOnCreate()

        setExtras()
        setClickListeners()
        return rootView
    }

    private fun setExtras() {
        // The OTP retry counter in preferences goes back to zero each time this view is created.
        pm.otpRetryCount = 0
        val bundle = arguments
        if (null != bundle) {
            // The greeting label changes only for a non-empty name; it is built from the hey
            // string, the space extension, the name and the comma extension.
            if (!Utils.isEmpty(bundle.getString("UserName", ""))) {
                val label = rootView.findViewById<TypefaceTextView>(R.id.user_name_welcome)
                label.text = getString(R.string.hey).space() + bundle.getString("UserName", "").comma()
            }
            // Analytics is sent whenever arguments exist, even with empty values, and the non-null
            // assertion throws if allAnalytics is null.
            App.allAnalytics!!.userLoggedIn(bundle.getString("UserNumber", ""), bundle.getString("UserName", ""), bundle.getString("UserEmail", ""), bundle.getString("UserReferrer", ""))
        }
    }

    private fun setClickListeners() {
        // Each row handler toggles: the first tap selects the row and the second deselects it.
        // Rows 1 to 3 write into permission_whyText1 and rows 4 to 6 into permission_whyText2,
        // matching the panel that setColorInText shows for that location.
        rootView.findViewById<RelativeLayout>(R.id.permission_1).setOnClickListener {
            val label = rootView.findViewById<TypefaceTextView>(R.id.permission_whyText1)
            label.text = getString(R.string.to_know_who_you_are)
            if (!cl1) {
                if (someoneIsClicked)
                    resetToOriginalState()
                someoneIsClicked = true
                cl1 = true
                setColorInText(1)
            } else {
                if (someoneIsClicked)
                    someoneIsClicked = false
                cl1 = false
                resetToOriginalState()
            }
        }

        rootView.findViewById<RelativeLayout>(R.id.permission_2).setOnClickListener {
            val label = rootView.findViewById<TypefaceTextView>(R.id.permission_whyText1)
            label.text = getString(R.string.camera_permission_text)
            if (!cl2) {
                if (someoneIsClicked)
                    resetToOriginalState()
                someoneIsClicked = true
                cl2 = true
                setColorInText(2)
            } else {
                if (someoneIsClicked)
                    someoneIsClicked = false
                cl2 = false
                resetToOriginalState()
            }
        }

        rootView.findViewById<RelativeLayout>(R.id.permission_3).setOnClickListener {
            val label = rootView.findViewById<TypefaceTextView>(R.id.permission_whyText1)
            label.text = getString(R.string.storage_permission_text)
            if (!cl3) {
                if (someoneIsClicked)
                    resetToOriginalState()
                someoneIsClicked = true
                cl3 = true
                setColorInText(3)
            } else {
                if (someoneIsClicked)
                    someoneIsClicked = false
                cl3 = false
                resetToOriginalState()
            }
        }

        rootView.findViewById<RelativeLayout>(R.id.permission_4).setOnClickListener {
            val label = rootView.findViewById<TypefaceTextView>(R.id.permission_whyText2)
            label.text = getString(R.string.contact_permission_text)
            if (!cl4) {
                if (someoneIsClicked)
                    resetToOriginalState()
                someoneIsClicked = true
                cl4 = true
                setColorInText(4)
            } else {
                if (someoneIsClicked)
                    someoneIsClicked = false
                cl4 = false
                resetToOriginalState()
            }
        }

        rootView.findViewById<RelativeLayout>(R.id.permission_5).setOnClickListener {
            val label = rootView.findViewById<TypefaceTextView>(R.id.permission_whyText2)
            // The SMS reason text is picked by FlavorsUtils rather than by a fixed resource.
            label.text = getString(FlavorsUtils.getSmsPermissionString())
            if (!cl5) {
                if (someoneIsClicked)
                    resetToOriginalState()
                someoneIsClicked = true
                cl5 = true
                setColorInText(5)
            } else {
                if (someoneIsClicked)
                    someoneIsClicked = false
                cl5 = false
                resetToOriginalState()
            }
        }

        rootView.findViewById<RelativeLayout>(R.id.permission_6).setOnClickListener {
            val label = rootView.findViewById<TypefaceTextView>(R.id.permission_whyText2)
            label.text = getString(R.string.location_permission_text)
            if (!cl6) {
                if (someoneIsClicked)
                    resetToOriginalState()
                someoneIsClicked = true
                cl6 = true
                setColorInText(6)
            } else {
                if (someoneIsClicked)
                    someoneIsClicked = false
                cl6 = false
                resetToOriginalState()
            }
        }

        // If the permissions are already held, the screen redirects at once. Otherwise a system
        // request is started, and any redirect comes later from onRequestPermissionsResult.
        rootView.findViewById<TypefaceButton>(R.id.permission_acceptAndContinue).setOnClickListener {
            checkPermissions()
            if (isAllPermission)
                redirectScreen()
        }

    }

    private fun redirectScreen() {
        // Progress is recorded as 4 before navigating. If neither role flag is set, or the host is
        // not a SplashActivity, the safe cast yields null and no navigation happens.
        pm.profileProgress = 4
        if (pm.isSalesOrBA) {
            (activity as? SplashActivity)?.openBAHomeActivity()
        } else if (pm.isCollection) {
            (activity as? SplashActivity)?.openTaskCommon()
        }
    }

    /**
     * location is a row number from 1 to 6, and values under 4 show panel 1 while the rest show
     * panel 2. For example, location 5 hides panel 1, shows panel 2, fades images 1 to 4 and 6,
     * and shows arrow_5.
     */
    private fun setColorInText(location: Int) {
        if (location < 4) {
            val label = rootView.findViewById<LinearLayout>(R.id.permission_explanation_2)
            label.visibility = View.GONE
            val label2 = rootView.findViewById<LinearLayout>(R.id.permission_explanation_1)
            label2.visibility = View.VISIBLE
        } else {
            val label = rootView.findViewById<LinearLayout>(R.id.permission_explanation_1)
            label.visibility = View.GONE
            val label2 = rootView.findViewById<LinearLayout>(R.id.permission_explanation_2)
            label2.visibility = View.VISIBLE
        }

        // Dim every permission image except the selected one
        val alpha = 0.3f
        // One animation object is shared by all five faded images. fillAfter keeps them at 0.3
        // opacity after the 600 ms run, which starts after a 100 ms offset.
        val anim = AlphaAnimation(1.0f, alpha)
        anim.duration = 600L
        anim.startOffset = 100L
        anim.fillAfter = true
        for (i in 1..6) {
            if (i != location) {
                // Views are looked up by name, so the layout must define ids permission_image_1 to
                // permission_image_6 and arrow_1 to arrow_6. An unknown name gives id 0,
                // findViewById returns null, and startAnimation then throws.
                val view = rootView.findViewById<ImageView>(resources.getIdentifier("permission_image_$i", "id", mActivity.packageName))
                view.startAnimation(anim)
            }
        }

        val view = rootView.findViewById<ImageView>(resources.getIdentifier("arrow_$location", "id", mActivity.packageName))
        view.visibility = View.VISIBLE
    }

    private fun resetToOriginalState() {
        val label = rootView.findViewById<LinearLayout>(R.id.permission_explanation_1)
        label.visibility = View.GONE
        val label2 = rootView.findViewById<LinearLayout>(R.id.permission_explanation_2)
        label2.visibility = View.GONE

        // This chained assignment sets all eight flags to false. someoneIsClicked is left alone,
        // and callers set it themselves.
        cl8 = false
        cl7 = cl8
        cl6 = cl7
        cl5 = cl6
        cl4 = cl5
        cl3 = cl4
        cl2 = cl3
        cl1 = cl2

        // Restore every image to full opacity and hide all arrows
        val alpha = 1.0f
        // The reverse of the fade is applied to all six images, and every arrow is hidden
        // regardless of which one was visible.
        val anim = AlphaAnimation(0.3f, alpha)
        anim.duration = 600L
        anim.startOffset = 100L
        anim.fillAfter = true
        for (i in 1..6) {
            val view = rootView.findViewById<ImageView>(resources.getIdentifier("permission_image_$i", "id", mActivity.packageName))
            view.startAnimation(anim)

            val view2 = rootView.findViewById<ImageView>(resources.getIdentifier("arrow_$i", "id", mActivity.packageName))
            view2.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar is recoloured on every resume, but only on API 21 and above, where
        // Window.statusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = mActivity.window
            window.statusBarColor = ContextCompat.getColor(mActivity, R.color.grey_5)
        }
    }

    /**
     * Either calls Utils.initializeAppwise and sets the flag true, or starts an asynchronous
     * request and sets it false. Nothing here waits for the user's answer.
     */
    fun checkPermissions() {
        if (PermissionsManager.havePermissions(mActivity)) {
            Utils.initializeAppwise(mActivity)
            isAllPermission = true
        } else {
            PermissionsManager.requestPermission(mActivity)
            isAllPermission = false
        }
    }

    /**
     * An empty grantResults array, as when a request is cancelled, is ignored. The outcome is
     * judged by asking PermissionsManager again, not by reading grantResults. On denial on API 23
     * and above, the dialog's OK button requests again; below 23, only the snackbar is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty()) {
                if (PermissionsManager.havePermissions(mActivity)) {
                    Utils.snackPeak(mActivity, getString(R.string.permission_granted))
                    redirectScreen()
                } else {
                    Utils.snackPeak(mActivity, getString(R.string.permission_denied))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showMessageOKCancel(getString(R.string.permission_message)
                        ) { dialog, which ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionsManager.requestPermission(mActivity)
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * The positive button runs okListener. The negative button has no listener, so it only
     * dismisses the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), okListener)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
    }

}
