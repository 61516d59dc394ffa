/*
 * Runs the splash screen, hosts the splash navigation graph, and can turn into the recovery task
 * screen with a drawer. onCreate injects dependencies, binds the view model, records the screen
 * size, and stops early when this is not the task root. Otherwise it sets up the views in
 * full-screen mode, hands the update and permission state to the view model, and queues a cleanup
 * of offline docs. The activity registers itself as the view model's navigator and view, so
 * navigation runs through the overridden methods. openTaskCommon must run before any drawer
 * method, because it is the only place recoveryViewModel is assigned.
 */
package com.alvatia.Splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.onNavDestinationSelected
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.google.android.material.navigation.NavigationView
import com.alvatia.App
import com.alvatia.AppUpdate.AppUpdateUtils
import com.alvatia.AppWiseUtis.AppWise
import com.alvatia.Permission.PermissionsManager
import com.alvatia.R
import com.alvatia.RecoveryFlowDirections
import com.alvatia.SignupLoginFlowDirections
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.baseParents.ParentActivity
import com.alvatia.util.AllAnalytics
import com.alvatia.util.DimensionUtil
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.TypefaceTextView
import com.alvatia.work.OflineDocsWorker

import javax.inject.Inject

/**
 * Implements SplashNavigator and SplashActivityView so that SplashActivityViewModel, once given
 * this instance in setMVVM, can move between screens by calling the overridden methods below.
 */
class SplashActivity() : ParentActivity(), SplashNavigator, SplashActivityView {

    private lateinit var mSplashActivityViewModel: SplashActivityViewModel

    private lateinit var navController: NavController
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    /**
     * Id of the drawer item checked last. It starts at 0, meaning nothing is checked yet, and is
     * updated by onNavigationItemSelected and setDefaultNavCheck.
     */
    private var navCheckedItem: Int = 0
    private lateinit var toolbar: Toolbar
    /**
     * Assigned only in openTaskCommon. onNavigationItemSelected, setDefaultNavCheck and
     * updateNotifCount read it, so they may run only after openTaskCommon.
     */
    private lateinit var recoveryViewModel: RecoveryViewModel


    @Inject
    lateinit var dimensionUtil: DimensionUtil
    @Inject
    lateinit var trAnalytics: AllAnalytics

    /**
     * Alias of this, set first in onCreate. It serves as the context for AppUpdateUtils, AppWise
     * and the BA home intent.
     */
    internal lateinit var mActivity: Activity

    /**
     * Lazy, so WorkManager.getInstance() is not called until cleanOfflineDocs first runs.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance()
    }
    /**
     * Read from App.pm when the activity is constructed. The !! throws a NullPointerException if
     * App.pm is still null at that moment.
     */
    private val pm: PreferencesManager=App.pm!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // Injection must come before visitedScreen and setDimensions, because both use injected
        // fields.
        App.getAppComponent().inject(this)
        setContentView(R.layout.activity_splash)
        trAnalytics.visitedScreen(AllAnalytics.SPLASH_SCREEN)
        setMVVM()
        setDimensions()


        // Only the task's root instance goes on; any other instance finishes at once.
        if (!isTaskRoot) {
            finish()
            return
        }

        // setViews must come before showFullScreen, which uses the drawerLayout it assigns.
        setViews()
        showFullScreen()

        val updateUtils = AppUpdateUtils(mActivity)
        val isUpdated = updateUtils.checkUpdate()
        val havePermissions = PermissionsManager.havePermissions(this)
        // Passes the update-check result and the permission state on together. The choice of the
        // next screen is left to the view model.
        mSplashActivityViewModel.setPMConfigurationChanges(isUpdated, havePermissions)


        // Runs only for the task root instance, since other instances have already returned.
        cleanOfflineDocs()

    }

    /**
     * True whenever the launching intent carries a "goToRecovery" extra, whatever its value.
     */
    override fun checkRecoveryIntent(): Boolean =intent.hasExtra("goToRecovery")

    private fun cleanOfflineDocs(){
        // A plain one-time request with no unique name, so each onCreate that gets this far queues
        // another run of OflineDocsWorker.
        val worker = OneTimeWorkRequestBuilder<OflineDocsWorker>().build()
        workManager.enqueue(worker)
    }

    private fun setViews() {
        // Needs setContentView to have run, because it looks up the nav host inside the inflated
        // layout.
        navController = findNavController(R.id.nav_host_fragment_splash)

        drawerLayout = findViewById(R.id.drawer_layout)

        toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)

        navigationView = findViewById(R.id.nav_view_recovery)
    }

    private fun showFullScreen() {
        // Full-screen mode: the drawer is locked closed and the action bar is hidden until
        // setupDrawer reverses both.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        supportActionBar?.hide()
    }

    private fun hideFullScreen() {
        supportActionBar?.show()
        // Also clears the window's fullscreen flag along with showing the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun setMVVM() {
        mSplashActivityViewModel = ViewModelProviders.of(this).get(SplashActivityViewModel::class.java)
        mSplashActivityViewModel.setNavigator(this)
        mSplashActivityViewModel.setView(this)
    }

    override fun onAppWise() {
        AppWise.getInstance(mActivity).init()
    }

    override fun onResume() {
        super.onResume()
        if (!Utils.isConnectingToInternet(this)) {
            Utils.snackPeak(this, getString(R.string.no_internet_connection))
        }
    }

    override fun openSignUpActivity() {
        // Navigation throws if the action is not reachable from the current destination. The id
        // check makes a repeated call after leaving startFragment do nothing.
        if (navController.currentDestination?.id == R.id.startFragment)
            navController.navigate(SplashStartFragmentDirections.actionStartFragmentToSignupFragment())
    }

    override fun openPermissionActivity() {
        if (navController.currentDestination?.id == R.id.startFragment)
            navController.navigate(SplashStartFragmentDirections.actionStartFragmentToPermissionFragment())
    }

    private fun setupDrawer(topLevelDest: Set<Int>) {
        hideFullScreen()
        // Destinations in topLevelDest show the drawer toggle instead of an up arrow. The fallback
        // returns false, so up at a graph root with no drawer does nothing further.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDest)
                .setDrawerLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()

        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // Drawer clicks go through onNavigationItemSelected instead of the NavigationUI default,
        // so task-type items can change view model state before navigating.
        navigationView.setNavigationItemSelectedListener { menuItem -> onNavigationItemSelected(menuItem) }

    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Local lookup of the same drawer_layout view that the field already holds.
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val titleId = item.itemId

        // Tapping the item that is already checked only closes the drawer.
        if (titleId == navCheckedItem) {
            drawerLayout.closeDrawer(Gravity.START)
            return true
        }

        when (titleId) {
            R.id.nav_home_stats -> openBAHomeActivity()
            R.id.nav_home_fi -> {
                // The !! throws if taskType has no value. Example: the type is "collection" and fi
                // is tapped, so the type becomes "fi", the recovery flow opens, and navCheckedItem
                // becomes nav_home_fi. If fi is already active, the back stack pops to
                // taskCommonFragment and keeps it.
                if (recoveryViewModel.taskType.value!! != "fi") {
                    recoveryViewModel.setTaskType("fi")
                    if (checkIfTaskTypeIsNotSet())
                        navController.navigate(SignupLoginFlowDirections.actionGlobalRecoveryFlow())
                } else {
                    navController.popBackStack(R.id.taskCommonFragment, false)
                }
            }
            R.id.nav_home_collection -> {
                if (recoveryViewModel.taskType.value!! != "collection") {
                    recoveryViewModel.setTaskType("collection")
                    if (checkIfTaskTypeIsNotSet())
                        navController.navigate(SignupLoginFlowDirections.actionGlobalRecoveryFlow())
                } else
                    navController.popBackStack(R.id.taskCommonFragment, false)
            }
            R.id.ba_home_switch_sales -> {
                openBAHomeActivity()
            }
            // All three BA verification states open the same e-sign destination.
            R.id.ba_verification_completed,
            R.id.ba_verification_pending,
            R.id.ba_application_submitted -> {
                navController.navigate(R.id.nav_baEsign_recovery)
            }
            R.id.nav_pp->{
                FlavorsUtils.openPrivacyPolicy(this)
            }
            else -> {
                // For any other item, NavigationUI navigates to the destination whose id matches
                // the item id.
                item.onNavDestinationSelected(navController)
            }
        }

        // Runs after every branch, including openBAHomeActivity, which has already called finish.
        navCheckedItem = titleId
        item.isChecked = true
        drawerLayout.closeDrawer(Gravity.START)
        return true
    }

    /**
     * Returns true when taskType holds a value. On null it shows a snackbar, logs to Crashlytics
     * and returns false, so callers skip navigating to the recovery flow.
     */
    private fun checkIfTaskTypeIsNotSet(): Boolean {
        if (recoveryViewModel.taskType.value == null) {
            Utils.snackPeak(this, "Task Not Set")
            Crashlytics.log("Task Not Set")
            return false
        }
        return true
    }


    override fun openBAHomeActivity() {
        startActivity(Intent(mActivity, BA_Home_Activity::class.java))
        // Finishing means Back from BA home does not return to the splash screen.
        finish()
    }

    override fun openTaskCommon() {
        // Activity-scoped, so repeated calls and the drawer code share the same RecoveryViewModel
        // instance.
        recoveryViewModel = ViewModelProviders.of(this).get(RecoveryViewModel::class.java)

        // The task type comes from the "task_type" extra when present, otherwise "collection".
        recoveryViewModel.setTaskType(if (intent.hasExtra("task_type")) intent.getStringExtra("task_type") else "collection")

        // These three screens show the drawer toggle; every other recovery screen shows an up
        // arrow.
        val topLevelDest = setOf(R.id.taskCommonFragment, R.id.acceptTaskFragment, R.id.bankAccountsFragment)

        setupDrawer(topLevelDest)

        // Each time updateDrawer emits true, the drawer contents are built and the view model is
        // told through updatedDrawer. Null or false values are ignored.
        recoveryViewModel.updateDrawer.observe(this, Observer { res ->
            if (res != null && res) {
                setupRecoveryDrawer()
                recoveryViewModel.updatedDrawer()
            }
        })

        // Enters the recovery flow only when a task type is set; the notification jump below runs
        // regardless.
        if (checkIfTaskTypeIsNotSet())
            navController.navigate(SignupLoginFlowDirections.actionGlobalRecoveryFlow())

        // Launches from a notification go on to the accept-task screen after the recovery flow is
        // entered.
        if (intent.getBooleanExtra("from_notification", false)) {
            navController.navigate(RecoveryFlowDirections.navAcceptTaskFragment())
        }
    }

    // Shows or hides the drawer items that belong to the given task type.
    private fun updateDrawerItems(taskType: String) {
        // Types other than the three listed leave the menu as it is. Only "fi" shows accept-task
        // and refreshes its badge.
        when (taskType) {
            "collection" -> {
                navigationView.menu.findItem(R.id.nav_acceptTaskFragment).isVisible = false
            }

            "fi" -> {
                navigationView.menu.findItem(R.id.nav_acceptTaskFragment).isVisible = true
                updateNotifCount()
            }

            "sales" -> {
                navigationView.menu.findItem(R.id.nav_home_fi).isVisible = false
                navigationView.menu.findItem(R.id.nav_assigned_recovery).isVisible = false
                navigationView.menu.findItem(R.id.nav_home_collection).isVisible = false
                navigationView.menu.findItem(R.id.nav_home_stats).isVisible = true
            }
        }
    }

    private fun updateNotifCount() {
        // The badge is inflated without a parent and set as the accept-task item's action view,
        // replacing any previous badge.
        val count: TypefaceTextView = LayoutInflater.from(this).inflate(R.layout.notif_count, null) as TypefaceTextView
        count.text = recoveryViewModel.notifCount.toString()
        navigationView.menu.findItem(R.id.nav_acceptTaskFragment).actionView = count

        // A count of 0 or less hides the badge. A positive count, such as 3, shows "3" and opens
        // the drawer so the badge is seen.
        if (recoveryViewModel.notifCount <= 0)
            navigationView.menu.findItem(R.id.nav_acceptTaskFragment).actionView.visibility = View.GONE
        else
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
    }


    private fun setDefaultNavCheck() {
        // Maps the task type to its home item; an unknown type gives 0. The !! throws if taskType
        // is null.
        val defaultNavId = when (recoveryViewModel.taskType.value!!) {
            "collection" -> R.id.nav_home_collection
            "fi" -> R.id.nav_home_fi
            "sales" -> R.id.nav_home_stats
            else -> 0
        }

        // Unchecks the previous item before checking the default. The safe calls skip ids with no
        // matching menu item.
        navigationView.menu.findItem(navCheckedItem)?.isChecked = false
        navigationView.menu.findItem(defaultNavId)?.isChecked = true
        navCheckedItem = defaultNavId
    }

    private fun setupRecoveryDrawer() {

        // Re-applies item visibility whenever the task type changes, for as long as the activity
        // is alive.
        recoveryViewModel.taskType.observe(this, Observer { taskType ->
            updateDrawerItems(taskType)
        })

        // Each return to taskCommonFragment resets the checked item to the current task type's
        // home entry.
        navController.addOnDestinationChangedListener { _, nd, _ ->
            if (nd.id == R.id.taskCommonFragment)
                setDefaultNavCheck()
        }

        // The first header view carries the agent's name, email and photo from the view model.
        val header = navigationView.getHeaderView(0)
        header.findViewById<TypefaceTextView>(R.id.agent_name).text = recoveryViewModel.agentName
        header.findViewById<TypefaceTextView>(R.id.agent_email).text = recoveryViewModel.agentEmail
        val profilePicView = header.findViewById<ImageView>(R.id.agent_image)
        setProfilePicture(profilePicView, recoveryViewModel.agentProfilePic)
    }

    /**
     * Glide crops the photo to a 100x100 px centre square and shows the launcher icon while
     * loading and on failure. DiskCacheStrategy.ALL caches both the source and the resized image.
     */
    private fun setProfilePicture(imageView: ImageView, profilePictureUrl: String?) {
        try {
            Glide.with(this)
                    .load(profilePictureUrl)
                    .apply(RequestOptions()
                            .centerCrop()
                            .override(100, 100)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView)
        } catch (e: Exception) {
            // Only exceptions thrown while building the request land here; load failures show the
            // error drawable instead.
            e.printStackTrace()
        }



        // The BA status items are refreshed on every setupRecoveryDrawer call, after the header
        // has been filled.
        inflateNavigationDrawerItems(navigationView)
    }

    /**
     * Offers two apps in a bottom sheet. The first choice opens BA home, the second opens the
     * recovery task screen; items 3 to 5 do nothing.
     */
    override fun showAppOptions() {

        val message = getString(R.string.please_select_message)
        val title1 = getString(R.string.sales_title)
        val title2 = getString(R.string.collection_title)

        val mySheet = DialogBottomSheet.newInstance(message, title1, title2)

        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListener {
            override fun onItem1Click() {
                openBAHomeActivity()
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                openTaskCommon()
                mySheet.dismiss()
            }

            override fun onItem3Click() {
            }

            override fun onItem4Click() {
            }

            override fun onItem5Click() {
            }


        })


        mySheet.show(supportFragmentManager, mySheet.tag)
    }


    /**
     * On API 17 and above, when no size is stored yet, the real display size including system bars
     * is saved. Otherwise the size from getMetrics is saved, which can be smaller and overwrites
     * any stored values.
     */
    private fun setDimensions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!dimensionUtil.hasValuesHasBeenSet()) {
                val windowManager = windowManager
                val display = windowManager.defaultDisplay

                val realSize = Point()
                display.getRealSize(realSize)
                dimensionUtil.setScreenWidth(realSize.x)
                dimensionUtil.setScreenHeight(realSize.y)
                return
            }
        }

        val metricsB = DisplayMetrics()
        val wm = windowManager
        wm.defaultDisplay.getMetrics(metricsB)
        val height = metricsB.heightPixels
        val width = metricsB.widthPixels
        dimensionUtil.setScreenHeight(height)
        dimensionUtil.setScreenWidth(width)
    }

    // The screens of this activity live in its nav host, so a back press reaches the one shown.
    override fun getCurrentFragment(): Fragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash)?.childFragmentManager?.primaryNavigationFragment

    /**
     * navigateUp lets the graph handle up first, which opens the drawer at a top-level
     * destination. Only if it returns false does the default handling run.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    /**
     * Checks the BA flags in order and shows exactly one of four status items.
     * marvinApprovalStatus shows completed. isBAEsignEnable, isBAWetSignEnable or
     * wetSignDocUploaded show submitted. baWetSignRequest shows upload wet sign. Otherwise pending
     * is shown.
     */
    fun inflateNavigationDrawerItems(navigationView: NavigationView) {
        if (pm.marvinApprovalStatus) {
            navigationView.menu.findItem(R.id.ba_verification_pending).setVisible(false)
            navigationView.menu.findItem(R.id.nav_uploadWetsign).setVisible(false)
            navigationView.menu.findItem(R.id.ba_application_submitted).setVisible(false)
            navigationView.menu.findItem(R.id.ba_verification_completed).setVisible(true)
        } else {
            if (pm.isBAEsignEnable) {
                navigationView.menu.findItem(R.id.ba_verification_pending).setVisible(false)
                navigationView.menu.findItem(R.id.nav_uploadWetsign).setVisible(false)
                navigationView.menu.findItem(R.id.ba_application_submitted).setVisible(true)
                navigationView.menu.findItem(R.id.ba_verification_completed).setVisible(false)

            } else {
                if (pm.isBAWetSignEnable) {
                    navigationView.menu.findItem(R.id.ba_verification_pending).setVisible(false)
                    navigationView.menu.findItem(R.id.nav_uploadWetsign).setVisible(false)
                    navigationView.menu.findItem(R.id.ba_application_submitted).setVisible(true)
                    navigationView.menu.findItem(R.id.ba_verification_completed).setVisible(false)
                } else {
                    if (pm.wetSignDocUploaded) {
                        navigationView.menu.findItem(R.id.ba_verification_pending).setVisible(false)
                        navigationView.menu.findItem(R.id.nav_uploadWetsign).setVisible(false)
                        navigationView.menu.findItem(R.id.ba_application_submitted).setVisible(true)
                        navigationView.menu.findItem(R.id.ba_verification_completed).setVisible(false)

                    } else {
                        if (pm.baWetSignRequest) {
                            navigationView.menu.findItem(R.id.ba_verification_pending).setVisible(false)
                            navigationView.menu.findItem(R.id.nav_uploadWetsign).setVisible(true)
                            navigationView.menu.findItem(R.id.ba_application_submitted).setVisible(false)
                            navigationView.menu.findItem(R.id.ba_verification_completed).setVisible(false)
                            // The wet-sign upload item gets a spinner inflated without a parent
                            // and rotated by an endless animation.
                            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val iv = layoutInflater.inflate(R.layout.rotating_iv, null) as ImageView
                            val rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite)
                            iv.startAnimation(rotation)
                            navigationView.menu.findItem(R.id.nav_uploadWetsign).actionView = iv
                        } else {
                            navigationView.menu.findItem(R.id.ba_verification_pending).setVisible(true)
                            navigationView.menu.findItem(R.id.nav_uploadWetsign).setVisible(false)
                            navigationView.menu.findItem(R.id.ba_application_submitted).setVisible(false)
                            navigationView.menu.findItem(R.id.ba_verification_completed).setVisible(false)
                            // Pending gets the same kind of spinner, as its own action view.
                            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val iv = layoutInflater.inflate(R.layout.rotating_iv, null) as ImageView
                            val rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite)
                            iv.startAnimation(rotation)
                            navigationView.menu.findItem(R.id.ba_verification_pending).actionView = iv
                        }
                    }
                }
            }
        }
        // The switch-to-sales item is only ever made visible here, never hidden.
        if (pm.isSalesOrBA) {
            navigationView.menu.findItem(R.id.ba_home_switch_sales).setVisible(true)
        }


        // The menu_bottom group is hidden on every call.
        navigationView.menu?.setGroupVisible(R.id.menu_bottom, false)
    }

}
