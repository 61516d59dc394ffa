/*
 * Shows the documents of one referred user, named by the phone, name and type passed in the
 * fragment arguments, and lets the operator contact that user or add documents. A fetch through
 * the collection client fills a DocumentAdapter. In the osv_review group the request carries a
 * for_osv flag, and when every returned document is reviewed a PDF request follows. Uploads start
 * from a toolbar icon and go through two bottom sheets to the camera or an image picker, then
 * through onActivityResult and a confirmation dialog to the view model. Upload outcomes return as
 * EventBus events, received only between onStart and onStop, and one progress dialog made in
 * onViewCreated is shown and hidden around each of these steps.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alvatia.App
import com.alvatia.R
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.event.ContinueProcess
import com.alvatia.util.AllAnalytics
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.TypefaceTextView
import com.alvatia.work.FileUploadResult

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.TreeMap

import javax.inject.Inject

import org.apache.commons.io.FilenameUtils

import timber.log.Timber

/**
 * Acts as the adapter's DocumentUpload callback, which lets the adapter open the viewers and
 * switch the agreement option, and as the swipe-refresh listener.
 */
class UserDocs : ParentFragment(), SwipeRefreshLayout.OnRefreshListener, DocumentAdapter.DocumentUpload {

    /**
     * Built in onViewCreated with the user group and phone, so touching it earlier throws for an
     * uninitialised lateinit.
     */
    internal lateinit var adapter: DocumentAdapter
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var collectionClient: CollectionClient
    @Inject
    lateinit var trAnalytics: AllAnalytics
    @Inject
    lateinit var chatMessageUtils: ChatMessageUtils
    private lateinit var viewModel: UserDocsViewModel
    /**
     * Holds the capture source the user picked last, as the analytics camera or gallery constant.
     */
    private var source = ""
    /**
     * Set only from the fragment arguments in onViewCreated; every later read depends on those
     * arguments being present.
     */
    internal lateinit var phone: String
    internal lateinit var name: String
    private var mProgressDialog: Dialog? = null
    internal lateinit var userGroup: String
    /**
     * Decides whether onCreateOptionsMenu keeps the upload item; change it through
     * uploadIconVisibility(), which also rebuilds the menu.
     */
    private var uploadIconVisibility = false
    /**
     * When true, the upload chooser adds the agreement form as its second item; only the adapter
     * callback sets it, and only for a user where isMyUser is true.
     */
    private var loanAgreementUploadVisibility = false
    /**
     * File Uri of the photo the camera app is asked to write; it survives the camera round trip so
     * handleCameraPickerResult can read its path afterwards.
     */
    private var imageUri: Uri? = null
    /**
     * Filesystem path resolved from the picker result, checked for an image extension before the
     * upload is offered.
     */
    private var filePath: String? = null
    /**
     * Holds the subscriptions of getDocuments and generateOsvPDF; clearing them in onDestroyView
     * stops their callbacks from reaching a view that is gone.
     */
    private val disposables = CompositeDisposable()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag the fragment never receives onCreateOptionsMenu, so the upload icon
        // could not appear.
        setHasOptionsMenu(true)
        // The run chain only takes the inflater's context and builds a new inflater from it, so
        // the layout is inflated as with inflater.inflate and is not attached to container.
        return inflater
            .run { inflater.context }
            .run { LayoutInflater.from(this).inflate(R.layout.activity_user_docs_col_client, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the analytics call below, because every @Inject field is read after this
        // point.
        App.appComponent.inject(this)

        // Created before any request, because setLoadingBarVisibility(true) dereferences it with
        // !!.
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)

        trAnalytics.visitedScreen(AllAnalytics.USER_DOCUMENTS_SCREEN)

        // Keys phone, name and type fill the lateinit fields; missing keys give empty strings,
        // which the phone checks below treat as blank.
        arguments?.let {
            phone = it.getString("phone").orEmpty()
            name = it.getString("name").orEmpty()
            userGroup = it.getString("type").orEmpty()
        }

        (activity as AppCompatActivity).supportActionBar!!.title = toCamelCase(name)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        adapter = DocumentAdapter(requireActivity(), this.layoutInflater, this, userGroup, phone)

        requireView().findViewById<RecyclerView>(R.id.documentsRecycler).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.documentsRecycler).adapter = adapter

        // Opens a chat through the messaging app's public send link, restricted to that app's
        // package; if no activity resolves nothing happens, and an exception shows the install
        // hint.
        requireView().findViewById<TypefaceTextView>(R.id.whatsapp_button).setOnClickListener {
            if (phone.isNotBlank()) {
                trAnalytics.eventContacting(AllAnalytics.USER_DOCUMENTS_SCREEN, AllAnalytics.CONTACTING_VIA_WHATSAPP)
                val manager = activity?.packageManager
                val i = Intent(Intent.ACTION_VIEW)
                try {
                    val url = "https://api.whatsapp.com/send?phone=$phone"
                    i.setPackage("com.whatsapp")
                    i.data = Uri.parse(url)
                    if (i.resolveActivity(manager) != null) {
                        startActivity(i)
                    }
                } catch (e: Exception) {
                    Utils.snackPeak(requireActivity(), getString(R.string.install_whatsapp))
                    e.printStackTrace()
                }
            }
        }

        // ACTION_DIAL only fills the dialer with the number, so no call permission is needed.
        requireView().findViewById<TypefaceTextView>(R.id.call_button).setOnClickListener {
            if (phone.isNotBlank()) {
                trAnalytics.eventContacting(AllAnalytics.USER_DOCUMENTS_SCREEN, AllAnalytics.CONTACTING_VIA_CALLING)
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))
                startActivity(callIntent)
            }
        }

        requireView().findViewById<TypefaceTextView>(R.id.message_button).setOnClickListener {
            if (phone.isNotBlank()) {
                trAnalytics.eventContacting(AllAnalytics.USER_DOCUMENTS_SCREEN, AllAnalytics.CONTACTING_VIA_OTHER_MESSAGING_APP)
                // The sms scheme with the phone as its scheme-specific part lets the system offer
                // the messaging apps.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null)))
            }
        }
        // The OSV mode is derived from the group; onRefresh and the ContinueProcess handler use
        // the same expression, so every reload keeps the same mode.
        getDocuments(userGroup == OSV_REVIEW)

        // Starts with the upload icon hidden; only the adapter's loanAgreementUploadVisibility
        // callback can show it.
        uploadIconVisibility(false)
        // The view model is needed only by requestImageUpload, which runs after user input, so
        // setting it up after the first fetch is enough.
        setupViewModel()
    }


    private fun setupViewModel() {
        // Scoped to this fragment and built by the injected factory, then handed to the parent for
        // its shared handling.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserDocsViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    private fun showChooserDialog() {
        trAnalytics.buttonPressed(AllAnalytics.UPLOAD_DOCUMENT_BUTTON, AllAnalytics.USER_DOCUMENTS_SCREEN)
        // The two-item sheet maps item 2 to the wet-sign screen; the one-item sheet offers only
        // the upload path.
        val mySheet =
            if (loanAgreementUploadVisibility) {
                DialogBottomSheet.newInstance(
                    "Please Select",
                    "Upload Other Documents",
                    "Agreement Form"
                )
            } else {
                DialogBottomSheet.newInstance("Please Select", "Upload Other Documents")
            }
        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {
                trAnalytics.logEvent(AllAnalytics.SELECT_UPLOAD_OTHER_DOCUMENT)
                uploadDocumentDialog()
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                trAnalytics.logEvent(AllAnalytics.SELECT_UPLOAD_LOAN_AGREEMENT)
                openWetSign()
                mySheet.dismiss()
            }
        })
        mySheet.show(requireActivity().supportFragmentManager, mySheet.tag)
    }

    private fun openWetSign() {
        if (phone.isNotBlank()) {

            // Passes true and the user's phone to the wet-sign destination; a blank phone leaves
            // the screen unchanged.
            findNavController().navigate(
                UserDocsDirections.actionNavUserDocsToNavWetSign(
                    true,
                    phone
                )
            )
        }
    }


    private fun uploadDocumentDialog() {
        // Item 1 starts the camera flow and item 2 the image picker; each records its source
        // before leaving.
        val mySheet = DialogBottomSheet.newInstance("Please Select", "Camera", "Upload File")
        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {
                trAnalytics.logEvent(AllAnalytics.OPEN_CAMERA)
                source = AllAnalytics.CAMERA
                dispatchCameraIntent()
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                trAnalytics.logEvent(AllAnalytics.OPEN_GALLERY)
                source = AllAnalytics.GALLERY
                showFileChooserDialog()
                mySheet.dismiss()
            }
        })
        mySheet.show(requireActivity().supportFragmentManager, mySheet.tag)
    }

    private fun dispatchCameraIntent() {
        // Without the permission this only asks for it, and the result handler just shows a
        // message, so the user must choose Camera again after granting it.
        if (!checkCameraPermission()) {
            requestPermission()
            return
        }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The authority must match a FileProvider declared for packageName plus ".fileprovider",
        // or getUriForFile throws for this file.
        val photoFileProviderUri: String = requireActivity().applicationContext.packageName + ".fileprovider"

        // The camera app receives the content Uri; the plain file Uri is kept so its path can be
        // uploaded once capture returns.
        val photoFile = File(Utils.getOtherDocNameWithExtension("jpg"))
        val photoUri =
            FileProvider.getUriForFile(requireActivity(), photoFileProviderUri, photoFile)
        imageUri = Uri.fromFile(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        readUriPermissionForLowerAndroidVersions(takePictureIntent, photoUri)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            // The result returns to onActivityResult under REQUEST_IMAGE_CAPTURE.
            startActivityForResult(takePictureIntent, Constants.REQUEST_IMAGE_CAPTURE)
        } else {
            Utils.snackPeak(requireActivity(), getString(R.string.could_not_find_camera))
        }
    }

    /*
   Returns true below API 23 or when the camera permission has been granted
    */
    private fun checkCameraPermission(): Boolean {
        return !(Build.VERSION.SDK_INT >= 23)
                || ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /*
  Asks for the necessary permissions for camera
   */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION
        )
    }

    /*
   Handles the requested permissions events and performs the required action based on the access given or denied
    */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the camera request code (11) is handled; other codes are ignored.
        when (requestCode) {
            CAMERA_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.snackPeak(requireActivity(), "permission granted")
                } else {
                    Utils.snackPeak(
                        requireActivity(),
                        getString(R.string.cannot_proceed_without_camera_permission)
                    )
                }

                return
            }
        }
    }

    private fun readUriPermissionForLowerAndroidVersions(takePictureIntent: Intent, photoUri: Uri) {
        // On these versions the intent's grant flag does not reach the EXTRA_OUTPUT Uri, so every
        // activity that can take the picture gets write access explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val resInfoList =
                requireActivity().packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                requireActivity().grantUriPermission(
                    packageName,
                    photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
    }

    /**
     * Reloads the whole list. In OSV mode with no PDF yet, a PDF request follows only if all
     * documents are reviewed: 3 documents with 3 reviewed triggers it, while 3 with 2 reviewed
     * does not.
     */
    fun getDocuments(osv: Boolean) {
        setLoadingBarVisibility(true)
        // The loading bar was already shown, so it is hidden again before returning on a blank
        // phone.
        if (phone.isBlank()) {
            Utils.snackPeak(requireActivity(), "Can't fetch documents as phone number is empty!")
            setLoadingBarVisibility(false)
            return
        }
        // Body holds referred_user_mobile and, only in OSV mode, for_osv set to true.
        val map = TreeMap<String, Any>()
        map["referred_user_mobile"] = phone
        if (osv) {
            map["for_osv"] = true
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, so they may
        // touch views directly.
        disposables.add(collectionClient
            .getUserDocuments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Documents>() {
                // The retry action calls getDocuments again with the same OSV flag.
                override fun onError(e: Throwable) {
                    setLoadingBarVisibility(false)
                    Utils.showSnackbarActionable(requireActivity(), "Network error", "RETRY") {
                        getDocuments(osv)
                    }
                    Timber.e("getCreditProfile error: ")
                    trAnalytics.apiAccessError("/get_docs_with_status", e.message.orEmpty())
                }

                override fun onNext(documents: Documents) {
                    setLoadingBarVisibility(false)
                    Timber.d("onNext getCreditProfile")
                    try {
                        // Only "success" and "error" are acted on; any other result just hides the
                        // loading bar and keeps the current list.
                        if (documents.result == "success") {

                            // An empty list leaves the adapter's previous contents in place and
                            // only shows a message.
                            if (documents.documents.isNotEmpty()) {
                                adapter.clearList()
                                // isMyUser is set before the adapter receives the data, so any
                                // adapter callback sees the current value.
                                isMyUser = documents.isMyUser
                                adapter.addAdapterData(documents.documents, documents.isMyUser)
                                if (osv && !documents.pdfGenerated) {
                                    var count = 0
                                    (0 until documents.documents.size).forEach { i ->
                                        if (documents.documents[i].isReviewed) count += 1
                                    }
                                    if (count == documents.documents.size) {
                                        generateOsvPDF()
                                    }
                                }

                            } else {
                                Utils.snackPeak(requireActivity(), getString(R.string.no_documents))

                            }
                        } else if (documents.result == "error") {
                            Utils.snackPeak(requireActivity(), documents.message.orEmpty())
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Utils.showSnackbarActionable(requireActivity(), "Network error", "RETRY") {
                            getDocuments(osv)
                        }
                    }
                }

                override fun onComplete() {
                }
            }))
    }


    /**
     * Asks the server to build the OSV PDF for this phone; on error, an "error" result or an
     * exception it offers a retry that calls itself again.
     */
    fun generateOsvPDF() {
        setLoadingBarVisibility(true)
        if (phone.isBlank()) {
            Utils.snackPeak(requireActivity(), "Couldn't generate PDF!")
            return
        }
        val map = TreeMap<String, Any>()
        map["referred_user_mobile"] = phone
        disposables.add(collectionClient
            .generateOsvPDF(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GenericResponseModel>() {
                override fun onError(e: Throwable) {
                    setLoadingBarVisibility(false)
                    Utils.showSnackbarActionable(requireActivity(), "Couldn't generate PDF!", "RETRY") {
                        generateOsvPDF()
                    }
                }

                override fun onNext(response: GenericResponseModel) {
                    setLoadingBarVisibility(false)
                    try {
                        // Results other than "success" or "error" only hide the loading bar.
                        if (response.result == "success") {
                            Utils.snackPeak(requireActivity(), "PDF generated successfully!")
                        } else if (response.result == "error") {
                            Utils.showSnackbarActionable(requireActivity(), "Couldn't generate PDF!", "RETRY") {
                                generateOsvPDF()
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Utils.showSnackbarActionable(requireActivity(), "Couldn't generate PDF!", "RETRY") {
                            generateOsvPDF()
                        }
                    }
                }

                override fun onComplete() {
                }
            }))
    }

    override fun onRefresh() {
        // The swipe spinner is stopped at once; the progress dialog shown by getDocuments marks
        // the reload instead.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        getDocuments(userGroup == OSV_REVIEW)
    }


    /**
     * Capitalises each word's first letter and lowercases the rest: "hello WORLD" becomes "Hello
     * World". Null input returns null.
     */
    private fun toCamelCase(init: String?): String? {
        if (init == null)
            return null
        val ret = StringBuilder(init.length)
        // Splitting on single spaces keeps empty words for repeated spaces, while trailing empty
        // ones are dropped, so "a  b" gives ["a", "", "b"] and rebuilds as "A  B".
        val words = init.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (word in words) {
            if (word.isNotEmpty()) {
                ret.append(word.substring(0, 1).toUpperCase())
                ret.append(word.substring(1).toLowerCase())
            }
            // A space follows each word until the builder is as long as the input; for "hello
            // WORLD" the length reaches 11 after "World", so no trailing space is added.
            if (ret.length != init.length)
                ret.append(" ")
        }
        return ret.toString()
    }

    private fun showFileChooserDialog() {
        // Limits the picker to images; the result returns under PICK_PHOTO_CODE.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, Constants.PICK_PHOTO_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are only logged; the user sees no message.
        if (resultCode == Activity.RESULT_OK) {
            trAnalytics.logEvent(AllAnalytics.FILE_SELECTED_SUCCESSFULLY)
            if (requestCode == Constants.PICK_PHOTO_CODE) {
                // A picker result with no data is ignored here, so handlePhotoPickerResult's null
                // branch is not reached from this call.
                if (data != null)
                    handlePhotoPickerResult(data)
            } else if (requestCode == Constants.REQUEST_IMAGE_CAPTURE) {
                handleCameraPickerResult()
            }
        } else {
            trAnalytics.logEvent(AllAnalytics.ERROR_SELECTING_DOCUMENT_FOR_UPLOADING)

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Depends on imageUri set in dispatchCameraIntent; if the fragment instance was recreated
     * during capture, the field is null and the error branch runs.
     */
    private fun handleCameraPickerResult() {
        if (imageUri == null) {
            Utils.snackPeak(requireActivity(), getString(R.string.error_selecting_document))
            trAnalytics.logEvent(AllAnalytics.ERROR_SELECTING_DOCUMENT_FOR_UPLOADING)
        } else {
            compressDocumentAndRequestImageUpload(imageUri!!.path)
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handlePhotoPickerResult(data: Intent?) {
        if (data == null) {
            Utils.snackPeak(requireActivity(), getString(R.string.error_selecting_document))
            trAnalytics.logEvent(AllAnalytics.ERROR_SELECTING_DOCUMENT_FOR_UPLOADING)
            return
        }
        try {
            val selectedImage = data.data
            // A null data Uri throws here, and the catch below turns it into an upload error
            // message.
            filePath = Utils.getPathFromUri(requireActivity(), selectedImage!!)
            if (validateFileExtension(filePath) == -1) {
                Utils.snackPeak(requireActivity(), getString(R.string.invalid_file_selection))
                return
            }
            compressDocumentAndRequestImageUpload(filePath)
        } catch (e: Exception) {
            Utils.snackPeak(requireActivity(), getString(R.string.error_uploading_document))
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 to accept and -1 to reject, using substring checks on the lowercased extension:
     * "photo.JPG" gives "jpg" and 0, while a null path or one without an extension gives -1.
     */
    private fun validateFileExtension(filePath: String?): Int {
        val fileExtensionForDocument = FilenameUtils.getExtension(filePath)
        fileExtensionForDocument?.toLowerCase()?.let {
            return when {
                it.contains("gif") -> 0
                it.contains("jpg") -> 0
                it.contains("png") -> 0
                it.contains("webp") -> 0
                it.contains("jpeg") -> 0
                else -> -1
            }
        } ?: return -1
    }

    /**
     * No compression happens here; a null path is ignored silently, an empty one shows an error,
     * and any other path goes unchanged to the confirmation dialog.
     */
    private fun compressDocumentAndRequestImageUpload(filePath: String?) {
        if (filePath != null) {
            if (filePath.isEmpty()) {
                Utils.snackPeak(requireActivity(), getString(R.string.error_compressing_document))
            } else {
                trAnalytics.logEvent(AllAnalytics.DOCUMENT_COMPRESSED_SUCCESSFULLY)
                initiateDocumentUpload(filePath, phone)
            }
        }
    }

    private fun initiateDocumentUpload(path: String, userMobile: String) {
        // The upload starts only after the user confirms; the loading bar shown then is hidden by
        // the FileUploadResult handler.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.continue_upload)
            .setPositiveButton(getString(R.string.continue_)) { dialog, _ ->
                requestImageUpload(path, userMobile)
                setLoadingBarVisibility(true)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, id ->
                dialog.cancel()
                trAnalytics.logEvent(AllAnalytics.DOCUMENT_UPLOADING_CANCELLED)
            }
            .create()
            .show()
    }


    private fun requestImageUpload(filePath: String, userMobile: String) {
        // Every upload from this screen is sent with the document type "Other" and the user's
        // phone.
        viewModel.uploadImage(
            filePath,
            "Other",
            userMobile
        )
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means upload and ContinueProcess
        // events reach this fragment only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Cleared before the parent tears down the view, so pending fetch or PDF callbacks are
        // dropped.
        disposables.clear()
        super.onDestroyView()
    }


    /**
     * Under the greenrobot EventBus naming convention, methods named onEventMainThread are called
     * on the main thread, matched by parameter type.
     */
    fun onEventMainThread(fileUploadResult: FileUploadResult) {
        when (fileUploadResult.result) {
            FileUploadResult.RESULT.SUCCESS -> {
                trAnalytics.logEvent(AllAnalytics.DOCUMENT_UPLOAD_COMPLETE)
                showSnackBar(R.string.successfully_uploaded_document)
                setLoadingBarVisibility(false)
            }
            FileUploadResult.RESULT.ERROR -> {
                trAnalytics.logEvent(AllAnalytics.ERROR_UPLOADING_DOCUMENT)
                showSnackBar(R.string.error_uploading_document, if (fileUploadResult.message.isNotEmpty()) fileUploadResult.message else "")
                setLoadingBarVisibility(false)
            }
        }
    }

    /**
     * Any ContinueProcess event reloads the list in the screen's current OSV mode.
     */
    fun onEventMainThread(continueProcess: ContinueProcess) {
        getDocuments(userGroup == OSV_REVIEW)
    }

    /**
     * Showing needs the dialog from onViewCreated; hiding tolerates a null or already hidden
     * dialog.
     */
    fun setLoadingBarVisibility(visibility: Boolean) {
        if (visibility) {
            UIUtils.rcProgressDialog(mProgressDialog!!, getString(R.string.loading))
        } else if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }
    /**
     * Three groups (Sign Pending, Documents Pending, Resubmit Docs) show the upload icon; any
     * other type hides it.
     */
    private fun handleUploadIconVisibilityForGroups() {
        if (userGroup == null) userGroup = ""
        when (userGroup) {
            GROUP_SIGN_PENDING -> uploadIconVisibility(true)
            GROUP_DOCUMENT_PENDING -> uploadIconVisibility(true)
            GROUP_RESUBMIT_DOCS -> uploadIconVisibility(true)
            else -> uploadIconVisibility(false)
        }
    }
    /**
     * invalidateOptionsMenu makes the activity call onCreateOptionsMenu again, which applies the
     * new flag.
     */
    private fun uploadIconVisibility(visibility: Boolean) {
        uploadIconVisibility = visibility
        activity?.invalidateOptionsMenu()
    }
    /**
     * The menu is inflated on every rebuild, and the upload item is removed whenever the flag is
     * false.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.upload_menu,menu)
        if (!uploadIconVisibility && menu != null){
            menu.removeItem(R.id.upload)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Returns true only for the upload item, so other items continue to other handlers.
        if (item!!.itemId == R.id.upload){
         showChooserDialog()
        }
        return item.itemId == R.id.upload
    }

    override fun loanAgreementUploadVisibility(visibility: Boolean) {
        // Calls for other users' documents are ignored, so neither the agreement option nor the
        // upload icon changes for them.
        if (!isMyUser)   return
        loanAgreementUploadVisibility = visibility
        handleUploadIconVisibilityForGroups()
    }

    override fun showDocs(url: String, documentType: String) {
        // Opens the document viewer with the url and type, and an empty third argument.
        findNavController().navigate(
            UserDocsDirections.actionNavUserDocsToNavDocViewer(
                url,
                documentType,""
            )
        )
    }

    override fun showFullImage(watermark: Boolean, path: String) {
        // Opens the image viewer with the watermark flag and the image path as received from the
        // adapter.
        findNavController().navigate(
            UserDocsDirections.actionNavUserDocsToNavImageViewer(
                watermark,
                path
            )
        )
    }


    /**
     * Stays false until a successful fetch with documents sets it from the response.
     */
    private var isMyUser = false

    companion object {
        /**
         * Request code sent with the camera permission request and matched in
         * onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION = 11
        private const val UPLOAD_IMAGE = 0x00
        private const val UPLOAD_PDF = 0x01
        /**
         * Compared exactly with the type argument, so case or spacing differences select the
         * hidden-icon branch.
         */
        private const val GROUP_SIGN_PENDING = "Sign Pending"
        private const val GROUP_DOCUMENT_PENDING = "Documents Pending"
        private const val GROUP_RESUBMIT_DOCS = "Resubmit Docs"
        /**
         * The type value that puts the screen in OSV mode for fetches and the PDF request.
         */
        const val OSV_REVIEW = "osv_review"
        const val TAG = "UserDocs"
    }
}
