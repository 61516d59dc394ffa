/*
 * Shows one task's detail screen: the borrower's name, address, overdue days and amounts, tabbed
 * lists of previous activity, collection activity and submitted documents, and a cluster
 * difficulty panel. onCreate reads the task type from an activity-scoped RecoveryViewModel and the
 * task from the navigation arguments, onCreateView builds the layout once, and onViewCreated wires
 * click listeners and subscribes to three view-model LiveData streams whose results fill the
 * adapters and panels. Contact, route, payment and location actions either navigate or hand this
 * fragment to callback objects. KM_RADIUS is refreshed from remote config before each radius
 * check.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.R
import com.alvatia.TotalRecall.ApiCalls.CommonApiCalls
import com.alvatia.TotalRecall.ApiCalls.PaymentApiCalls
import com.alvatia.TotalRecall.Maps.LocationDB.LocationDB
import com.alvatia.TotalRecall.Maps.LocationDB.LocationDao
import com.alvatia.TotalRecall.Maps.LocationDB.LocationModel
import com.alvatia.TotalRecall.RegistrationFlow.model.UserCreditProfileModel
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.CollectionActivityAdapter
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.PreviousActivityAdapter
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.UserDocsAdapter
import com.alvatia.TotalRecall.TaskFlow.SingleTask.model.Collection_activity_model
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.DocumentsListView
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.PreviousActivityListView
import com.alvatia.TotalRecall.TaskFlow.ViewPagerAdapter
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.TotalRecall.clusterModel.ClusterInfoResponse
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.ui.CircularImageView.CircleImageView
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.setGone
import com.alvatia.util.setVisible
import com.alvatia.util.setVisibility
import com.alvatia.util.toRupee
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.TypefaceTextView

import java.text.DecimalFormat
import java.util.TreeMap

import javax.inject.Inject

import timber.log.Timber

/**
 * Fragment that also listens to its own TabLayout, so tab taps drive the ViewPager while pager
 * swipes drive the tabs.
 */
class SingleTaskCommon : ParentFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Obtained with the activity as scope in setupViewModel, so fragments of the same activity
     * that ask for this class get the same instance.
     */
    lateinit var viewModel: SingleTaskCommonViewModel
    private var userDocsAdapter: UserDocsAdapter? = null
    lateinit var collectionActivityAdapter: CollectionActivityAdapter
    /**
     * Tracks whether the cluster description is shown; the clusterVisibility click flips it and
     * swaps the label.
     */
    private var descriptionVisibility = true

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Set in onCreate and used as the context for adapters, location requests and toasts.
     */
    lateinit var mActivity: AppCompatActivity

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    @Inject
    internal lateinit var pm: PreferencesManager
    lateinit var root: View
    /**
     * Created in setupViews and passed to UIUtils.rcProgressDialog before callUserLayout and
     * viewRoute start their async work.
     */
    var mProgressDialog: Dialog? = null

    /**
     * Stays null until a document whose name contains "Selfie" arrives; while null, tapping the
     * profile image only shows a snackbar.
     */
    private var selfieUrl: String? = null
    private lateinit var taskType: String
    lateinit var task: MainTask
    /**
     * Comes from the navigation arguments and defaults to true when no arguments were read.
     */
    private var buttonVisibility: Boolean = true
    /**
     * Tab positions whose adapters have already been refreshed, so onTabSelected calls
     * notifyDataSetChanged only once per position.
     */
    private var counter: MutableList<Int> = ArrayList()
    /**
     * Built in setupViews with the pattern "###.#": 1234.56 is shown as "1234.6" and 2500.0 as
     * "2500".
     */
    private var df: DecimalFormat? = null

    private lateinit var dbHelper: LocationDao
    /**
     * Set by the location observer and never set back to false by code in this class.
     */
    var inRadiusEvenOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)
        // Injection must come first because the remote-config fetch and setupViewModel read
        // injected fields; getExtras runs last and may finish the activity.
        App.appComponent.inject(this)
        mActivity = requireActivity() as AppCompatActivity
        Utils.fetchFirebaseRemoteConfig(firebaseRemoteConfig)
        setupViewModel()
        getExtras()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        // When getExtras could not set taskType or task, no view is returned, so onViewCreated and
        // the observers never run for this fragment.
        if (!::taskType.isInitialized || !::task.isInitialized) return null
        // root is kept for the life of the fragment, so on returning from the back stack the same
        // view is reused and tabs, pager adapters and texts are not added twice.
        if (!::root.isInitialized) {
            root = LayoutInflater.from(context).inflate(R.layout.fragment_single_task, container, false)
            setupViews()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observe()
        checkIfEvenOnceInRadius()
    }

    // Flags the task once any stored location lies within KM_RADIUS of its primary address
    private fun checkIfEvenOnceInRadius() {
        // KM_RADIUS lives in the companion object, so this overwrites the value shared by every
        // instance.
        KM_RADIUS = firebaseRemoteConfig.getDouble("task_radius")
        dbHelper = LocationDB.getInstance(requireContext()).dao
        // Observed with the fragment itself as lifecycle owner, so every change to the stored
        // locations re-runs the scan while the fragment is at least started.
        dbHelper.getAllLocations().observe(this, object : Observer<List<LocationModel>> {
            override fun onChanged(t: List<LocationModel>) {
                if (t != null) {
                    for (i in t.indices) {
                        try {
                            val lat = t[i].lat
                            val lng = t[i].lng
                            // Uses <=, so a location exactly at the radius counts: with KM_RADIUS
                            // 2.0 and a computed distance of 2.0 the flag is set.
                            if (FlavorsUtils.distanceBetweenInRadius(lat, lng, task.primaryaddress!!.lat!!, task.primaryaddress!!.lng!!) <= KM_RADIUS) {
                                inRadiusEvenOnce = true
                            }
                        } catch (e: KotlinNullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides the action bar while attached; onDetach shows it again, so the two must stay paired.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onDetach() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onDetach()
    }

    /**
     * Pops the navigation back stack; the hosting activity stays open.
     */
    private fun finish() {
        findNavController().navigateUp()
    }

    private fun stopGoBack() {
        Toast.makeText(activity!!, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed when the view is destroyed and added
     * again on the next onViewCreated.
     */
    private fun observe() {
        viewLifecycleOwner.let {
            // Request parameters go in a TreeMap, which keeps keys sorted; a null documents result
            // is ignored.
            viewModel.getDocuments(TreeMap<String, Any>(mapOf("user_mobile" to task.mobile!!)))
                .observe(it, Observer { profileModel ->
                    if (profileModel != null) {
                        onSuccessfulDocumentsResponse(profileModel)
                    }
                })

            // Unlike documents, a null collection result is not filtered, and the !! throws on it.
            viewModel.getCollection(TreeMap<String, Any>(mapOf("user_id" to task.userid!!)))
                .observe(it, Observer { profileModel ->
                    onSuccessfulCollectionResponse(profileModel!!)
                })

            viewModel.getCluster(task.mobile!!).observe(it, Observer { model ->
                model?.let {
                    onSuccessFullClusterResponse(it)
                }
            })
        }
    }


    private fun setupViews() {
        // The "fi" and "sales" task types hide the userInfo block; every other type shows it.
        if (taskType == "fi" || taskType == "sales") {
            root.findViewById<RelativeLayout>(R.id.userInfo).setGone()
        } else {
            root.findViewById<RelativeLayout>(R.id.userInfo).setVisible()
        }
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)

        // Sales tasks get a single documents page and no Activity or Collection tabs, so their
        // Documents tab sits at position 0.
        if (taskType == "sales") {
            root.findViewById<ViewPager>(R.id.pager).adapter = ViewPagerAdapter(intArrayOf(R.id.submitted_documents))
        } else {
            // For other types tabs 0, 1 and 2 are Activity, Collection and Documents, matching the
            // order of the page view ids given to ViewPagerAdapter.
            root.findViewById<TabLayout>(R.id.tab_layout)
                .addTab(root.findViewById<TabLayout>(R.id.tab_layout).newTab().setText(resources.getString(R.string.activity)))
            root.findViewById<TabLayout>(R.id.tab_layout)
                .addTab(root.findViewById<TabLayout>(R.id.tab_layout).newTab().setText(resources.getString(R.string.collection)))
            root.findViewById<ViewPager>(R.id.pager).adapter =
                ViewPagerAdapter(intArrayOf(R.id.previous_activity, R.id.collection_activity, R.id.submitted_documents))
        }

        // Documents is always added last so its tab index equals the index of the documents page.
        root.findViewById<TabLayout>(R.id.tab_layout)
            .addTab(root.findViewById<TabLayout>(R.id.tab_layout).newTab().setText(resources.getString(R.string.documents)))
        root.findViewById<TabLayout>(R.id.tab_layout).tabGravity = TabLayout.GRAVITY_FILL

        root.findViewById<LinearLayout>(R.id.actionButton).setVisibility(buttonVisibility)
        root.findViewById<LinearLayout>(R.id.actionButton).bringToFront()

        root.findViewById<TypefaceTextView>(R.id.goSomewhere).isEnabled = true
        root.findViewById<TypefaceTextView>(R.id.goSomewhere).text = resources.getString(R.string.edit_task)

        // Pager swipes select the matching tab, and the tab listener registered next moves the
        // pager back, keeping both in step.
        root.findViewById<ViewPager>(R.id.pager)
            .addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(root.findViewById<TabLayout>(R.id.tab_layout)))
        root.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)

        df = DecimalFormat("###.#")

        // A missing primary address throws here; the catch leaves the address text empty and lets
        // the rest of setup continue.
        try {
            root.findViewById<TypefaceTextView>(R.id.profile_name).text = task.name
            root.findViewById<TypefaceTextView>(R.id.profile_address).text = FlavorsUtils.getFormattedAddress(task.primaryaddress!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        root.findViewById<TypefaceTextView>(R.id.profile_address).setOnClickListener {
            viewRoute()
        }
        root.findViewById<TypefaceTextView>(R.id.due_days_count).text = task.dpd.toString()

        // The minimum amount is shown only when the outstanding amount is also present.
        if (task.outstandingamount != null) {
            root.findViewById<TypefaceTextView>(R.id.exposure_amount).text = df!!.format(task.outstandingamount ?: "").toRupee()
            if (task.minAmount != null) {
                root.findViewById<TypefaceTextView>(R.id.amount).text = df!!.format(task.minAmount ?: "").toRupee()
            }
        }
        initRecyclerViews()
    }

    /**
     * When the shared view model has no task type, the activity is finished and taskType and task
     * stay uninitialized, which makes onCreateView return no view.
     */
    private fun getExtras() {
        val taskViewModel = ViewModelProviders.of(activity!!).get(RecoveryViewModel::class.java)
        if (taskViewModel.taskType.value == null) {
            Toast.makeText(requireContext(), getString(R.string.please_reopen), Toast.LENGTH_SHORT).show()
            activity!!.finish()
        } else {
            taskType = taskViewModel.taskType.value!!
            if (arguments != null) {
                // Arguments present: task and buttonVisibility are taken from them; absent:
                // stopGoBack shows a toast and navigates up.
                val args = SingleTaskCommonArgs.fromBundle(arguments!!)
                task = args.task
                buttonVisibility = args.buttonVisibility
            } else {
                stopGoBack()
            }
        }
    }

    /**
     * Uses requireView, so it must run after onCreateView has returned root; listeners are set
     * again each time the view is created.
     */
    private fun setupListeners() {
        requireView().findViewById<TypefaceTextView>(R.id.goSomewhere).setOnClickListener {
            openCollection()
        }

        requireView().findViewById<CircleImageView>(R.id.profile_image).setOnClickListener { v ->
            showImageFullscreen(v as ImageView, selfieUrl)
        }

        requireView().findViewById<LinearLayout>(R.id.message_user).setOnClickListener {
            messageDialog()
        }
        requireView().findViewById<TypefaceTextView>(R.id.paymentHistory).setOnClickListener {
            findNavController().navigate(SingleTaskCommonDirections.openUserPaymentHistory(task.mobile!!))
        }
        requireView().findViewById<View>(R.id.toolbar).apply {
            findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener {
                finish()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.location_history).setOnClickListener {
            // Location history is opened with two empty strings and the task mobile, or an empty
            // string when the mobile is null.
            findNavController().navigate(SingleTaskCommonDirections.actionSingleTaskFragmentToLocationHistoryFragment("", "", task.mobile ?: ""))
        }
        requireView().findViewById<LinearLayout>(R.id.call_user).setOnClickListener {
            callUserLayout()
        }
        requireView().findViewById<LinearLayout>(R.id.call_userContact).setOnClickListener {
            findNavController().navigate(SingleTaskCommonDirections.openUserContactList(task.userid.toString()))
        }
        requireView().findViewById<TypefaceTextView>(R.id.viewRoute).setOnClickListener {
            viewRoute()
        }

        requireView().findViewById<ImageView>(R.id.refresh).setOnClickListener {
            viewModel.refreshDocs()
        }

        // The label names the next action: once the description is hidden it reads SHOW, and HIDE
        // once it is shown again.
        requireView().findViewById<TypefaceTextView>(R.id.clusterVisibility).setOnClickListener {
            if (descriptionVisibility) {
                descriptionVisibility = false
                requireView().findViewById<TypefaceTextView>(R.id.description).setGone()
                requireView().findViewById<TypefaceTextView>(R.id.clusterVisibility).text = getString(R.string.show).toUpperCase()
            } else {
                descriptionVisibility = true
                requireView().findViewById<TypefaceTextView>(R.id.description).setVisible()
                requireView().findViewById<TypefaceTextView>(R.id.clusterVisibility).text = getString(R.string.hide).toUpperCase()
            }
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(SingleTaskCommonViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    /**
     * task.actions must be non-null; the !! throws otherwise and stops view setup.
     */
    private fun initRecyclerViews() {
        root.findViewById<PreviousActivityListView>(R.id.previous_activity)
            .setAdapter(mActivity, PreviousActivityAdapter(resources, task.actions!!))
    }

    /**
     * Taps are ignored until the collection response has built its adapter, so before then the
     * pager only moves by swiping.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!::collectionActivityAdapter.isInitialized) return
        requireView().findViewById<ViewPager>(R.id.pager).currentItem = tab.position
        // Positions 1 and 2 refresh both adapters the first time each is selected; later
        // selections just switch pages. For sales tasks Documents is at position 0, so neither
        // branch runs.
        if (tab.position == 1) {
            if (!counter.contains(tab.position)) {
                collectionActivityAdapter.notifyDataSetChanged()
                counter.add(tab.position)
                userDocsAdapter?.notifyDataSetChanged()
            }
        } else if (tab.position == 2) {
            if (userDocsAdapter != null) {
                if (!counter.contains(tab.position)) {
                    userDocsAdapter!!.notifyDataSetChanged()
                    counter.add(tab.position)
                    collectionActivityAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Builds the documents list, then uses the first document whose name contains "Selfie"
     * (case-sensitive) as both profile picture and fullscreen image.
     */
    private fun onSuccessfulDocumentsResponse(profileModel: UserCreditProfileModel) {
        userDocsAdapter = UserDocsAdapter(this, profileModel.user!!.documents!!)
        requireView().findViewById<DocumentsListView>(R.id.submitted_documents)
            .setAdapter(mActivity, userDocsAdapter!!)
        // A null document name throws inside the loop; the catch ends the search, so documents
        // after it are not checked.
        try {
            for (i in 0 until profileModel.user!!.documents!!.size) {
                if (profileModel.user!!.documents!![i].userDocumentName!!.contains("Selfie")) {
                    selfieUrl = profileModel.user!!.documents!![i].userDocumentImageUrl
                    setProfilePicture(profileModel.user!!.documents!![i].userDocumentImageUrl)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The empty view's visibility is driven by itemCount == 0, so it is visible only when the
     * collection list has no items.
     */
    private fun onSuccessfulCollectionResponse(profileModel: Collection_activity_model) {
        collectionActivityAdapter = CollectionActivityAdapter(resources, profileModel.data!!)
        requireView().findViewById<PreviousActivityListView>(R.id.collection_activity).apply {
            this.setAdapter(mActivity, collectionActivityAdapter)
            findViewById<TypefaceTextView>(R.id.empty_view)
                .setVisibility(collectionActivityAdapter.itemCount == 0)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun onSuccessFullClusterResponse(response: ClusterInfoResponse) {
        // The panel needs a non-empty list whose first item is non-null; otherwise it is set by
        // hasData and the method returns.
        val hasData = !response.data.isNullOrEmpty() && response.data?.get(0) != null

        requireView().findViewById<ConstraintLayout>(R.id.clusterInfo).setVisibility(hasData)
        if (!hasData) return

        response.data?.let {
            it[0]?.let { item ->
                val difficultyLevel = item.currDifficulty
                // Each state string receives one argument made of the DPD value, a newline and the
                // granular description, e.g. "30\nEarly" for a DPD of 30 and a description of
                // "Early".
                val currDpd = String.format(getString(R.string.current_dpd_state),
                    "${item.currDpd}\n${item.currClusterGranularDescription}")
                val prevDpd = String.format(getString(R.string.previous_state_dpd),
                    "${item.prevDpd}\n${item.prevClusterGranularDescription}")
                val prevDpdDescription = "\n\n$prevDpd"

                requireView().findViewById<TypefaceTextView>(R.id.difficultyLevel).apply {
                    text = difficultyLevel
                    // The colour follows the difficulty text through getColor below.
                    setTextColor(ContextCompat.getColor(requireContext(), getColor(difficultyLevel)))
                }
                // The previous-state line is appended only when its granular cluster description
                // exists.
                requireView().findViewById<TypefaceTextView>(R.id.description).text = currDpd +
                        (if (item.prevClusterGranularDescription == null) "" else prevDpdDescription)

                return
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clusterInfo).setGone()
    }

    /**
     * Matching is exact and case-sensitive: "hard" or null both fall to grey_70.
     */
    private fun getColor(difficulty: String?): Int {
        return when (difficulty) {
            "HARD" -> R.color.material_red_500
            "MEDIUM" -> R.color.yellow_accent_700
            "EASY" -> R.color.material_green_500
            else -> R.color.grey_70
        }
    }

    private fun setProfilePicture(profilePictureUrl: String?) {
        // Images are circle-cropped and loaded at 100 by 100 pixels, with the same profile icon as
        // placeholder and error image, and kept in Glide's disk cache.
        val options = RequestOptions.circleCropTransform().override(100, 100)
            .placeholder(R.drawable.icon_profile_photo)
            .error(R.drawable.icon_profile_photo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this).load(profilePictureUrl).apply(options)
            .into(requireView().findViewById<CircleImageView>(R.id.profile_image))
    }

    fun showImageFullscreen(imageView: ImageView, path: String?) {
        // Opens the image viewer only when the view holds a drawable and a non-empty path;
        // otherwise a snackbar reports that no image was found.
        if (imageView.drawable != null && !path.isNullOrEmpty()) {
            findNavController().navigate(SingleTaskCommonDirections.actionSingleTaskFragmentToNavImageViewer(false, path))
        } else {
            showSnackBar(R.string.image_not_found)
        }
    }

    /**
     * Refreshes KM_RADIUS and asks for one location fix; GetWithinRadiusCallback receives this
     * fragment and the check type.
     */
    private fun getWithinRadius(checkRadiusType: Int) {
        KM_RADIUS = firebaseRemoteConfig.getDouble("task_radius")
        Loc8.getInstance(mActivity, 0).getLocation(GetWithinRadiusCallback(this, checkRadiusType))
    }

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment.
         */
        var state: Int? = null

        var KM_RADIUS = 2.0
    }

    /**
     * Shows the progress dialog, then requests the user's alternate contacts; the result goes to
     * CallUserLayoutListener, which receives this fragment.
     */
    fun callUserLayout() {
        UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
        val userContactsMap = HashMap<String, Any>().apply { put("user_id", task.userid!!) }
        CommonApiCalls().getUserAlternateContacts(CallUserLayoutListener(this), userContactsMap)
    }

    /**
     * Shows the progress dialog, then requests the current location; ViewRouteLocationCallback
     * receives this fragment.
     */
    fun viewRoute() {
        UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
        Loc8.getInstance(requireActivity(), 0).getLocation(ViewRouteLocationCallback(this))
    }

    fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager = ContextCompat.getSystemService(activity!!, ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.contact_copy), text))
        // The snackbar text joins the label and the copied text directly, with no separator.
        Utils.snackPeak(mActivity, getString(R.string.contact_copy) + text)
    }

    fun messageDialog() {
        // Offers three actions: WhatsApp, SMS and payment; items 4 and 5 have empty handlers.
        val mySheet = DialogBottomSheet.newInstance(
            "What to do?",
            getString(R.string.whatsapp), getString(R.string.sms),
            getString(R.string.make_payment)
        )
        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListener {
            override fun onItem1Click() {
                val packageManager: PackageManager = mActivity.packageManager
                val i = Intent(Intent.ACTION_VIEW)
                try {
                    // The WhatsApp link carries the task mobile; a null mobile throws here and is
                    // reported by the catch as the same try-SMS toast.
                    val url = "https://api.whatsapp.com/send?phone=" + task.mobile!!
                    i.setPackage("com.whatsapp")
                    i.data = Uri.parse(url)
                    // Restricted to the WhatsApp package, so when it is not installed nothing
                    // resolves and the user is told to try SMS instead.
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i)
                    } else {
                        Toast.makeText(mActivity, R.string.error_try_sms, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(mActivity, R.string.error_try_sms, Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }
                // The sheet is dismissed after the WhatsApp attempt whether it succeeded or not.
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                // Opens the SMS app for the task mobile, or with an empty number when the mobile
                // is null.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", task.mobile ?: "", null)))
                mySheet.dismiss()
            }

            override fun onItem3Click() {
                // The sheet is dismissed before the payment dialog opens, in "single" mode for
                // this task's mobile.
                mySheet.dismiss()
                PaymentApiCalls().openPaymentDialog(task.mobile!!, mActivity, childFragmentManager, "single")
            }

            override fun onItem4Click() {}

            override fun onItem5Click() {}
        })
        mySheet.show(childFragmentManager, mySheet.tag)
    }

    fun checkInRadius() {

    }

    fun sendPayment() {
        // Same payment dialog as the sheet's third item, opened without the sheet.
        PaymentApiCalls().openPaymentDialog(task.mobile!!, mActivity, childFragmentManager, "single")
    }

    private fun openCollection() {
        // Wired to the goSomewhere button, which setupViews labels as edit task; it opens the edit
        // screen with the current task type and task.
        findNavController().navigate(SingleTaskCommonDirections.actionSingleTaskFragmentToEditTaskFragment(taskType, task))
    }

    fun doAction() {
        // Navigates to the same edit screen as openCollection, with the same task type and task.
        findNavController().navigate(SingleTaskCommonDirections.actionSingleTaskFragmentToEditTaskFragment(taskType, task))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
