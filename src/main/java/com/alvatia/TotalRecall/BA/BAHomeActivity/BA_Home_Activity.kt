/*
 * Runs the home screen for a BA user: a toolbar-and-drawer shell around a Navigation component
 * host, whose drawer menu leads to graph destinations, dialogs, an FAQ screen, a restart into
 * recovery, or a full data wipe. onCreate depends on its order: injection comes before
 * setDimensions, which uses dimensionUtil, and the progress dialog is built before setMvvm
 * attaches the loading observer that shows and hides it. The ViewModel holds the profile object
 * pm, and each onResume rereads it to fill the drawer header and to pick which verification entry
 * is visible. The activity passes itself to the ViewModel as both navigator and view presenter.
 */
package com.alvatia.TotalRecall.BA.BAHomeActivity

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController

import com.bumptech.glide.Glide
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.navigation.NavigationView
import com.alvatia.App
import com.alvatia.R
import com.alvatia.AppWiseUtis.LocationUtils.Utils.CommonUtils
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_Fragment
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceDashboardFragment
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_Fragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_Fragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragment
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskFragment
import com.alvatia.TotalRecall.bankAccount.BankAccountsFragment
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.Utils.LocaleManager
import com.alvatia.baseParents.ParentActivity
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.ui.CircularImageView.CircleImageView
import com.alvatia.util.DimensionUtil
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

import java.util.ArrayList

import javax.inject.Inject

class BA_Home_Activity : ParentActivity(), NavigationView.OnNavigationItemSelectedListener, BA_Home_ActivityView,
        BA_Home_Activity_Navigator {





    companion object {
        val TAG = BA_Home_Activity::class.java.simpleName
    }


    /**
     * Lazy, so the lookup only runs after setContentView has put the nav host into the layout; an
     * earlier lookup would find no view and throw.
     */
    private val navController by lazy {
        findNavController(R.id.nav_host_sales)
    }
    /**
     * Set in onCreate, and every later mActivity!! relies on that having happened first.
     */
    private var mActivity: Activity? = null
    /**
     * Uses the progress_dialog style; the loading observer shows and dismisses it.
     */
    private var mProgressDialog: Dialog? = null
    /**
     * Taken from the drawer header in onCreate, so it is ready before onResume loads the selfie
     * into it.
     */
    private var avatar: CircleImageView? = null

    /**
     * Assigned in setMvvm; reading it before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  mBAHomeActivityViewModel: BA_Home_Activity_ViewModel

    /**
     * Filled by App.appComponent.inject in onCreate, which must run before setDimensions touches
     * it.
     */
    @Inject
    lateinit var dimensionUtil: DimensionUtil

    /**
     * Built once in onCreate and reused by onSupportNavigateUp, so toolbar and up navigation agree
     * on the top-level destinations.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ba_home)
        App.appComponent.inject(this)
        setDimensions()


        mActivity = this
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val navGraph = navController.graph
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        // Builder(navGraph) makes the graph's start destination top-level, where the toolbar shows
        // the drawer toggle. The fallback listener returns false, so a failed navigateUp counts as
        // unhandled.
        appBarConfiguration = AppBarConfiguration.Builder(navGraph)
                .setDrawerLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Created before setMvvm, so the loading observer always has a dialog to show.
        mProgressDialog = Dialog(mActivity!!, R.style.progress_dialog)


        setMvvm()

        // The header is index 0 of the NavigationView; inflateNavigationDrawerItems reads the same
        // header for the name and referral code.
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)
        val headerView = findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        avatar = headerView.findViewById<View>(R.id.ba_nav_avatar) as CircleImageView

    }

    override fun onSupportNavigateUp(): Boolean {
        // With the drawer configuration, navigateUp opens the drawer at a top-level destination
        // and pops the back stack elsewhere; only when it returns false does the platform default
        // run.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Three outcomes: no permission gives a snackbar whose OK opens the app's permission settings;
     * permission with location off gives a snackbar that shows the no-GPS alert; permission with
     * location on shows nothing.
     */
    override fun checkLocationAndProceed(){
        if (CommonUtils.checkLocationPermission(mActivity!!)) {
            if (!CommonUtils.isLocationEnabled(mActivity!!)) {
                Utils.showSnackbarActionable(mActivity!!, getString(R.string.enable_gps), resources.getString(R.string.ok)) {
                    FlavorsUtils.buildAlertMessageNoGps(mActivity!!)
                }
            }


        } else {
            Utils.showSnackbarActionable(mActivity!!, getString(R.string.give_location_permission), resources.getString(R.string.ok)) {
                FlavorsUtils.openAppPermission(mActivity!!)
            }
        }
    }

    private fun setMvvm(){
        // Scoped to this activity, so the same ViewModel survives a rotation, and the navigator
        // and presenter are set again on each onCreate to point at the new activity instance.
        mBAHomeActivityViewModel = ViewModelProviders.of(this).get(BA_Home_Activity_ViewModel::class.java)
        mBAHomeActivityViewModel.setNavigator(this)
        mBAHomeActivityViewModel.setViewPresenter(this)
        mBAHomeActivityViewModel.setPMConfigurationChanges()
        setUpLiveEventObservers()
    }

    private fun setUpLiveEventObservers() {
        // Each message posted to snackBar is shown as a short snackbar through Utils.snackPeak.
        mBAHomeActivityViewModel.snackBar.observe(this, object : SnackBarLiveEvent.SnackbarObserver {
            override fun onNewMessage(snackMessage: String) {
                Utils.snackPeak(mActivity, snackMessage)
            }
        })
        observerAbleProgressDialog()
    }

    private fun observerAbleProgressDialog() {
        // A null value throws because of the !!. True shows the dialog with the loading text;
        // false dismisses it only if it is showing, so repeated false values do nothing.
        mBAHomeActivityViewModel.isProgressLoading.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean!!) {
                UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
            } else {
                if (mProgressDialog != null && mProgressDialog!!.isShowing)
                    mProgressDialog!!.dismiss()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the drawer on every resume makes profile changes made on other screens
        // visible when the user comes back.
        inflateNavigationDrawerItems()
    }

    fun checkTaskFragmentData() {
        // A missing fragment, or one of another type, makes the safe cast null, and then nothing
        // is refreshed.
        val f = supportFragmentManager.findFragmentByTag("task_fragment")
        val taskFragment = (f as? BA_Task_Fragment)
        taskFragment?.refreshFilterData()
    }

     override fun inflateNavigationDrawerItems() {
        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        val headerView = navigationView.getHeaderView(0)

        val TVnavUserName = headerView.findViewById<View>(R.id.nav_view_header_user_name) as TextView
        val TVnavUserReferralCode = headerView.findViewById<View>(R.id.nav_view_header_referral_code) as TextView

        // One try block covers the header text and the image load; a failure is only printed, and
        // the menu visibility below still runs.
        try {
            if (!Utils.isEmpty(mBAHomeActivityViewModel.pm.fullname)) {
                TVnavUserName.text = mBAHomeActivityViewModel.pm.fullname
            } else {
                TVnavUserName.text = getString(R.string.sales_agent)
            }
            if (!Utils.isEmpty(mBAHomeActivityViewModel.pm.referral_code)) {
                TVnavUserReferralCode.text = mBAHomeActivityViewModel.pm.referral_code
            } else {
                TVnavUserReferralCode.text = getString(R.string.referral_code)
            }
            // Glide.with(activity) ties the image request to this activity's lifecycle.
            Glide.with(mActivity!!).load(mBAHomeActivityViewModel.pm.selfieImage).into(avatar!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Show the verification menu entry matching the BA's sign-up status
        if (mBAHomeActivityViewModel.pm.marvinApprovalStatus) {
            // The flags are checked in order and the first true one wins: with
            // marvinApprovalStatus and baWetSignRequest both true, only verification completed is
            // shown. Each branch sets all four entries, so exactly one of them is visible.
            navigationView.menu.findItem(R.id.ba_verification_pending).isVisible = false
            navigationView.menu.findItem(R.id.nav_uploadWetsign).isVisible = false
            navigationView.menu.findItem(R.id.ba_application_submitted).isVisible = false
            navigationView.menu.findItem(R.id.ba_verification_completed).isVisible = true

        } else if (mBAHomeActivityViewModel.pm.isBAEsignEnable) {

            // E-sign enabled, wet sign enabled and wet sign document uploaded all give the same
            // menu: only application submitted is visible.
            navigationView.menu.findItem(R.id.ba_verification_pending).isVisible = false
            navigationView.menu.findItem(R.id.nav_uploadWetsign).isVisible = false
            navigationView.menu.findItem(R.id.ba_application_submitted).isVisible = true

            navigationView.menu.findItem(R.id.ba_verification_completed).isVisible = false

        } else if (mBAHomeActivityViewModel.pm.isBAWetSignEnable) {
            navigationView.menu.findItem(R.id.ba_verification_pending).isVisible = false
            navigationView.menu.findItem(R.id.nav_uploadWetsign).isVisible = false
            navigationView.menu.findItem(R.id.ba_application_submitted).isVisible = true
            navigationView.menu.findItem(R.id.ba_verification_completed).isVisible = false
        } else if (mBAHomeActivityViewModel.pm.wetSignDocUploaded) {
            navigationView.menu.findItem(R.id.ba_verification_pending).isVisible = false
            navigationView.menu.findItem(R.id.nav_uploadWetsign).isVisible = false
            navigationView.menu.findItem(R.id.ba_application_submitted).isVisible = true
            navigationView.menu.findItem(R.id.ba_verification_completed).isVisible = false
        } else if (mBAHomeActivityViewModel.pm.baWetSignRequest) {
            navigationView.menu.findItem(R.id.ba_verification_pending).isVisible = false


            // A pending wet-sign request shows only the upload entry, marked with a spinning icon
            // as its action view.
            navigationView.menu.findItem(R.id.nav_uploadWetsign).isVisible = true
            navigationView.menu.findItem(R.id.ba_application_submitted).isVisible = false
            navigationView.menu.findItem(R.id.ba_verification_completed).isVisible = false
            // Inflated with no parent and animated before being attached; the rotate_infinite
            // animation keeps it turning while the drawer shows it.
            val iv = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.rotating_iv, null) as ImageView

            val rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite)

            iv.startAnimation(rotation)

            navigationView.menu.findItem(R.id.nav_uploadWetsign).actionView = iv
        } else {
            // When no flag is set, only verification pending is visible, with the same spinning
            // icon.
            navigationView.menu.findItem(R.id.ba_verification_pending).isVisible = true


            navigationView.menu.findItem(R.id.nav_uploadWetsign).isVisible = false
            navigationView.menu.findItem(R.id.ba_application_submitted).isVisible = false
            navigationView.menu.findItem(R.id.ba_verification_completed).isVisible = false
            val iv = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.rotating_iv, null) as ImageView
            val rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite)
            iv.startAnimation(rotation)

            navigationView.menu.findItem(R.id.ba_verification_pending).actionView = iv
        }

        // This only ever makes the recovery switch visible; when isCollection is false its
        // visibility is left as it was.
        if (mBAHomeActivityViewModel.pm.isCollection) {
            navigationView.menu.findItem(R.id.ba_home_switch_recovery).isVisible = true
        }

        // The menu_bottom group is hidden on every call, whatever the profile says.
        navigationView.menu?.setGroupVisible(R.id.menu_bottom, false)
    }

    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Back closes an open drawer first and only falls through to normal back handling when the
        // drawer is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Treats the last child fragment of the nav host as current, except that a FilterFragment on
     * top yields the first one: [task list, filter] returns the task list. An empty child list
     * throws IndexOutOfBoundsException.
     */
    override fun getCurrentFragment(): Fragment {
        val fragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_sales) as NavHostFragment
        val fragmentManager: FragmentManager = fragment.childFragmentManager
        val fragments: List<Fragment> = fragmentManager.fragments
        return if (fragments[fragments.size - 1] is FilterFragment) {
            fragments[0]
        } else {
            fragments[fragments.size - 1]
        }
    }

    /**
     * The drawer closes before any action, and the method always returns true, so every tap counts
     * as handled and the item is shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        closeDrawer()

        when (id) {
            R.id.ba_home_nav_tasks -> {
                // Tasks navigates to an explicit destination id; most other items use
                // onNavDestinationSelected, which navigates to the graph destination whose id
                // matches the menu item id.
                navController.navigate(R.id.nav_taskFragment)
            }
            R.id.nav_acceptTask -> {
                item.onNavDestinationSelected(navController)
            }

            R.id.nav_myTeam -> {

                item.onNavDestinationSelected(navController)


            }
            R.id.nav_bankAccount->{
                item.onNavDestinationSelected(navController)
            }
            R.id.nav_coupons -> {
                item.onNavDestinationSelected(navController)
            }
            R.id.nav_teamMonitor -> {
                item.onNavDestinationSelected(navController)
            }

            R.id.nav_esign -> {
                item.onNavDestinationSelected(navController)
            }
            R.id.nav_uploadWetsign -> {
                item.onNavDestinationSelected(navController)
            }
            R.id.nav_share -> {
                item.onNavDestinationSelected(navController)
            }
            R.id.ba_escalate_ticket -> {
                FlavorsUtils.openTicketDialog(mActivity!!)

            }
            R.id.ba_faq -> {
                showFaq()

            }
            // All three verification entries lead to the same e-sign destination, whichever of
            // them is visible.
            R.id.ba_application_submitted
            ,R.id.ba_verification_pending
            ,R.id.ba_verification_completed -> {
                navController.navigate(R.id.nav_baEsign_sales)
            }
            R.id.ba_language -> {
                FlavorsUtils.showLanguageDialog(mActivity!!)
            }
            R.id.ba_pp -> {
                FlavorsUtils.openPrivacyPolicy(mActivity!!)
            }
            R.id.ba_home_switch_recovery -> {
                // Restarts through the splash screen with goToRecovery set, then finishes, so back
                // does not return here.
                val intent = Intent(mActivity, SplashActivity::class.java)
                intent.putExtra("goToRecovery", true)
                startActivity(intent)
                finish()
            }
            R.id.ba_home_nav_sign_out -> {
                logout()
            }
            else -> {

            }
        }

        return true
    }

    private fun showFaq() {
        // Only FAQ categories carrying one of these two tags are shown, under the "FAQs" title,
        // laid out as a grid.
        val tags = ArrayList<String>()
        tags.add("ambassador")
        tags.add("ambassador_temp")

        val faqOptions = FaqOptions()
                .filterByTags(tags, "FAQs", FaqOptions.FilterType.CATEGORY)
                .showFaqCategoriesAsGrid(true)
                .showContactUsOnAppBar(true)
                .showContactUsOnFaqScreens(false)
                .showContactUsOnFaqNotHelpful(false)

        Freshchat.showFAQs(this, faqOptions)

    }


    private fun logout() {
        // clearApplicationUserData wipes all of the app's data and ends its process. On API levels
        // below 19 the method does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.clearApplicationUserData()
        }
    }


    private fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }



    /**
     * Returns true when the fragment has the class mapped to fragmentType, and false when one of
     * the six mapped types does not match. Any other constant throws IllegalStateException, whose
     * message names the fragment's class rather than the requested type.
     */
    fun checkIfFragmentsAreOfSameType(fragment: Fragment, fragmentType: BA_FRAGMENTS): Boolean {
        when (fragmentType) {
            BA_FRAGMENTS.TASKS_FRAGMENT -> if (fragment is BA_Task_Fragment) {
                return true
            }
            BA_FRAGMENTS.COUPON_FRAGMENT -> if (fragment is BA_Coupons_Fragment) {
                return true
            }
            BA_FRAGMENTS.BA_ROLES_FRAGMENT -> if (fragment is BA_Roles_Fragment) {
                return true
            }
            BA_FRAGMENTS.PERFORMANCE_FRAGMENT -> if (fragment is PerformanceDashboardFragment) {
                return true
            }
            BA_FRAGMENTS.BANK_ACCOUNT -> if (fragment is BankAccountsFragment){
                return true
            }
            BA_FRAGMENTS.ACCEPT_TASKS -> if (fragment is AcceptTaskFragment){
                return true
            }
            else -> throw IllegalStateException("No Such Fragment : " + fragment.javaClass.name)
        }

        return false
    }


    /**
     * On API 17 and up, with no stored values yet, the full display size is stored, system bars
     * included, and the method returns. In every other case, including API 17 and up with values
     * already stored, it falls through and overwrites them with DisplayMetrics, which can be
     * smaller because it leaves out system decorations.
     */
    private fun setDimensions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!dimensionUtil.hasValuesHasBeenSet()) {
                val display = windowManager.defaultDisplay
                val realSize = Point()
                display.getRealSize(realSize)
                dimensionUtil.setScreenWidth(realSize.x)
                dimensionUtil.setScreenHeight(realSize.y)
                return
            }
        }
        val displayMetrics = DisplayMetrics()
        val display = windowManager
        display.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        dimensionUtil.setScreenHeight(height)
        dimensionUtil.setScreenWidth(width)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with LocaleManager so resources resolve in the chosen language; a
        // null newBase throws because of the !!.
        super.attachBaseContext(LocaleManager.getInstance(newBase!!).wrapContext())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without adding items, so the toolbar gets no options items of its own.
        return true
    }


    /**
     * Only TASKS_FRAGMENT, COUPON_FRAGMENT, BA_ROLES_FRAGMENT, PERFORMANCE_FRAGMENT, BANK_ACCOUNT
     * and ACCEPT_TASKS are mapped by checkIfFragmentsAreOfSameType; passing any other constant
     * makes it throw.
     */
    enum class BA_FRAGMENTS {
        TASKS_FRAGMENT,
        BA_PANEL_FRAGMENT,
        CA_PANEL_FRAGMENT,
        COUPON_FRAGMENT,
        CHAT_FRAGMENT,
        NOTIFICATION_FRAGMENT,
        TARGET_FRAGMENT,
        PROFILE_FRAGMENT,
        DASHBOARD_FRAGMENT,
        TASK_NEW_FRAGMENT,
        BA_ROLES_FRAGMENT,
        PERFORMANCE_FRAGMENT,
        BANK_ACCOUNT,
        ACCEPT_TASKS
    }


}
