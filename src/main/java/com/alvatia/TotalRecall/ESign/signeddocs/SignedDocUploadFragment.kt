/*
 * Lets the user gather page images from a camera screen or the document picker, shows them in a
 * three-column grid, and sends them to a background upload as one PDF. Picks reach the shared
 * imageUrls list by two routes: camera paths come back through the activity-scoped view model's
 * selectedPath, and picker results come through onActivityResult and EasyImage. Pressing create
 * asks for confirmation and then navigates to a list screen, whose choice comes back through
 * dataHolder and is read by the destination listener registered in onResume. That listener calls
 * onConfirm(JSONObject), then createPdf, then repo.requestUpload. The outcome arrives as a
 * FileUploadResult over EventBus, which is registered only between onStart and onStop.
 */
package com.alvatia.TotalRecall.ESign.signeddocs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lowagie.text.Image
import com.alvatia.App
import com.alvatia.CameraKt.cameraKitViewModel
import com.alvatia.Permission.PermissionsManager
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.view.documents_view.WorkManagerRepo
import com.alvatia.TotalRecall.SignedDoc.WetSignAdapter
import com.alvatia.baseParents.ParentFragment
import com.alvatia.client.ProductClient
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.Constants
import com.alvatia.util.ImageUpload.DefaultCallback
import com.alvatia.util.ImageUpload.EasyImage
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.setVisible
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.FullScreenDialog.FullScreenDialogFragment
import com.alvatia.work.FileUploadResult
import com.alvatia.work.model.FileUploadParams
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject
import org.json.JSONObject
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Each access calls findViewById on the root again, so these are used on requireView() only after
 * onCreateView has returned a view.
 */
private val View.signedDoc_create_pdf get() = findViewById<View>(R.id.signedDoc_create_pdf)
private val View.signed_Doc_addImage get() = findViewById<View>(R.id.signed_Doc_addImage)
private val View.signed_Doc_no_docs get() = findViewById<TextView>(R.id.signed_Doc_no_docs)
private val View.signedDoc_recycler_view get() = findViewById<RecyclerView>(R.id.signedDoc_recycler_view)

class SignedDocUploadFragment : ParentFragment(), FullScreenDialogFragment.OnConfirmListener,
        FullScreenDialogFragment.OnDiscardListener, FullScreenDialogFragment.OnDiscardFromExtraActionListener {

    // Set only when restoring from saved state, by looking up the "dialog" tag; onDiscard
    // dismisses it.
    private var dialogFragment: FullScreenDialogFragment? = null
    private lateinit var mActivity: Activity
    private lateinit var mProgressDialog: Dialog

    @Inject
    lateinit var pm: PreferencesManager

    @Inject
    lateinit var mProductClient: ProductClient

    @Inject
    internal lateinit var repo: WorkManagerRepo

    @Inject
    lateinit var chatMessageUtils: ChatMessageUtils
    // Built over the same imageUrls list, so adding to that list and calling notifyDataSetChanged
    // is enough to refresh the grid.
    lateinit var adapter: WetSignAdapter
    lateinit var image: Image
    lateinit var path: String
    lateinit var filename: String
    lateinit var myListener: DialogBottomSheet.ItemOnClickListener
    // Sent as the SIGNED_DATA extra; createPdf requires it to be non-null.
    var data: String? = null
    private val PERMISSION_REQUEST_CODE = 200
    // Incremented on every selectedPath emission and placed into the name passed to the camera
    // screen.
    private var count = 0
    // LiveData hands its current value to each new observer, so a path redelivered after the view
    // is recreated matches this and is not added again.
    private var lastPickedPath: String? = null
    // Filled from the "user number" argument and sent as user_mobile.
    private var userNumber = ""

    @Inject
    lateinit var dataHolder: BA_Data_Holder

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    // Scoped to the activity so the camera destination and this fragment read the same
    // selectedPath.
    private lateinit var viewModel: cameraKitViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before setupViewModel, which uses the injected viewModelFactory, and
        // before pm is read in setSignedDocMessage.
        App.appComponent.inject(this)
        setupViewModel()
        observe()
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)
        mProgressDialog.setCancelable(false)
        setActionBarTitle(R.string.signed_doc_title)
        // Assigned before initEasyImage and the dialogs, which all use mActivity.
        mActivity = activity!!
        val createPdfBtn = requireView().signedDoc_create_pdf
        // Stays hidden until a non-empty batch of picks arrives or the destination listener shows
        // it.
        createPdfBtn.visibility = View.GONE
        initViews()
        initEasyImage()
        getExtras(arguments)
        // The restored dialog instance has no listeners from this fragment, so they are attached
        // again here.
        if (savedInstanceState != null) {
            dialogFragment = fragmentManager?.findFragmentByTag("dialog") as? FullScreenDialogFragment
            dialogFragment?.run {
                setOnConfirmListener(this@SignedDocUploadFragment)
                setOnDiscardListener(this@SignedDocUploadFragment)
                setOnDiscardFromExtraActionListener(this@SignedDocUploadFragment)
            }
        }

        //create pdf when click on create pdf button
        requireView().signedDoc_create_pdf.setOnClickListener {
            // With no images, the click does nothing.
            if (imageUrls.size > 0) {
                showUploadDialog()
            }

        }
        //select image files from gallery when click on addImage button
        requireView().signed_Doc_addImage.setOnClickListener {
            selectImages()
        }
        setSignedDocMessage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(inflater.context).inflate(R.layout.activity_signed_doc, container, false)
    }



    // Reads the fragment arguments Bundle; missing keys keep the defaults false and "".
    private fun getExtras(intent: Bundle?) {
        if(intent!=null) {
            if (intent.containsKey("uploaded by agent")) {
                isUploadedByAgent = intent.getBoolean("uploaded by agent", false)
            }
            if (intent.containsKey("user number")) {
                userNumber = intent.getString("user number") ?: ""
            }
        }
    }
    // Segments are compared case-insensitively; any other segment keeps the layout's default text.
    fun setSignedDocMessage() {
        if (pm.segment.equals("salaried", true)) requireView().signed_Doc_no_docs.text = getString(R.string.salaried_signedDoc)
        else if (pm.segment.equals("student", true)) requireView().signed_Doc_no_docs.text = getString(R.string.student_signedDoc)
    }

    // imageUrls lives on the fragment instance, so when the view is rebuilt from the back stack,
    // earlier picks are still shown and hide the placeholder.
    private fun initViews() {
        if (imageUrls.size < 1) {
            requireView().signed_Doc_no_docs.visibility = View.VISIBLE
        } else requireView().signed_Doc_no_docs.visibility = View.GONE

        requireView().signedDoc_recycler_view.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        requireView().signedDoc_recycler_view.layoutManager = gridLayoutManager
        adapter = WetSignAdapter(requireContext(), imageUrls)
        requireView().signedDoc_recycler_view.adapter = adapter
    }

    // Clears any earlier EasyImage setup for the activity, then sets the images folder and allows
    // picking several gallery images at once.
    private fun initEasyImage() {
        EasyImage.clearConfiguration(mActivity)
        val easyImageConfiguration = EasyImage.configuration(mActivity)
        easyImageConfiguration.setImagesFolderName(Environment.getExternalStorageDirectory().getAbsolutePath() + "/alvatia/")
                .setAllowMultiplePickInGallery(true)
    }

    // "Yes" only navigates to the list screen; the upload starts later, when the listener from
    // onResume finds dataHolder.signedDocListDataSet set.
    private fun showUploadDialog() {
        var builder = AlertDialog.Builder(mActivity)
        builder.setMessage(getString(R.string.are_you_sure_you_have_uploaded_all_pages))
        builder.setCancelable(true)
        builder.setPositiveButton("Yes",
                { dialog, id ->
                    showDialog()

                })

        builder.setNegativeButton("No",
                { dialog, id -> dialog.cancel() })

        var alert = builder.create()
        alert.show()
    }

    // An empty list shows a snackbar and returns before the progress dialog appears. Otherwise the
    // file paths and the three extras go to repo.requestUpload as a PDF upload, and the result
    // comes back later through onEventMainThread.
    private fun createPdf(files: List<File>) {
        if (files.size == 0) {
            Utils.snackPeak(mActivity, getString(R.string.no_images_selected))
            return
        }
        showProgress()
        val filePaths = files.mapNotNull { it.absolutePath }.toTypedArray()
        val formName = Constants.SIGNED_DOCUMENTS
        val extras = hashMapOf<String, Any>()
        extras["SIGNED_DATA"] = data!!
        extras["type"] = formName
        extras["user_mobile"] = userNumber
        val fileUploadParams = FileUploadParams(filePaths, extras, FileUploadParams.UPLOAD_TYPE.PDF)
        repo.requestUpload(fileUploadParams)
    }

    // Request code 22 is used by both the chooser and the document picker; EasyImage turns the raw
    // result into one of the three callbacks below.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult")
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, object : DefaultCallback() {
            override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {
                e.printStackTrace()
            }

            override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                onImagePicked(imageFiles)
            }

            override fun onCanceled(source: EasyImage.ImageSource, type: Int) {
                //Cancel handling, you might wanna remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // Deletes the file the camera had already created for a capture that was then
                    // canceled.
                    val photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity)
                    photoFile?.delete()
                }
            }
        }
        )
    }

    // Appends to the list rather than replacing it. The create button follows whether this batch
    // is empty, while the placeholder follows the whole list; for example, one earlier image plus
    // an empty batch hides the button but also hides the placeholder.
    private fun onImagePicked(imageFiles: List<File>) {
        try {
            imageUrls.addAll(imageFiles)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!imageFiles.isEmpty()) {
            requireView().signedDoc_create_pdf.visibility = View.VISIBLE
        } else requireView().signedDoc_create_pdf.visibility = View.GONE
        if (imageUrls.size < 1) {
            requireView().signed_Doc_no_docs.visibility = View.VISIBLE
        } else requireView().signed_Doc_no_docs.visibility = View.GONE
    }

    // Skipped while the activity is finishing, so no dialog is shown on a window that is going
    // away.
    private fun showProgress() {
        if (!mActivity.isFinishing) {
            mProgressDialog.setCancelable(false)
            UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.uploading_pdf))
        }
    }

    private fun hideProgressDialog() {
        try {
            if (mProgressDialog.isShowing)
                mProgressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // EventBus calls this on the main thread for each FileUploadResult posted while the fragment
    // is registered. On success it logs the page count, sets wetSignDocUploaded and leaves the
    // screen. On error the images stay in the list, so the user can try again.
    fun onEventMainThread(fileUploadResult: FileUploadResult) {
        hideProgressDialog()
        when (fileUploadResult.result) {
            FileUploadResult.RESULT.SUCCESS -> {
                App.allAnalytics!!.pdfUpload("Uploaded",imageUrls.size)
                showSnackBar(R.string.upload_success)
                pm.wetSignDocUploaded = true
                findNavController().navigateUp()
            }
            FileUploadResult.RESULT.ERROR -> {

                App.allAnalytics!!.pdfUpload("Failed",imageUrls.size)
                showSnackBar(R.string.upload_failed_try_again)
            }
        }
    }

    // Returning false lets the default back handling run when nothing is picked; otherwise the
    // press is consumed and the exit prompt is shown.
    override fun onBackPressed(): Boolean = if (imageUrls.size < 1) false
    else {
        showExitDialog()
        true
    }

    // Not cancelable, so the user must choose; "Yes" leaves the screen, and the picked images go
    // with it.
    private fun showExitDialog() {
        var builder = AlertDialog.Builder(mActivity)
        builder.setMessage(getString(R.string.you_have_images_that_have_not_been_uploaded_yet))
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.yes),
                { dialog, id ->
                    findNavController().navigateUp()
                    dialog.cancel()
                })
        builder.setNegativeButton(getString(R.string.no),
                { dialog, id ->
                    dialog.cancel()
                })
        var alert = builder.create()
        alert.show()
    }

    // Only the camera permission is checked through PermissionsManager. If granted, the chooser
    // opens with request code 22; if denied on API 23 and above, OK on the explanation asks again.
    // An empty grantResults array is ignored.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty()) {

                if (PermissionsManager.haveCameraPermissions(mActivity)) {
                    Utils.snackPeak(mActivity, "Permission Granted")
                    EasyImage.openChooserWithGallery(this, "Upload Wet sign", 22)
                } else {
                    Utils.snackPeak(mActivity, "Permission Denied")

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showMessageOKCancel("You need to allow access to camera the permissions",
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermission()
                                    }
                                })
                        return
                    }
                }
            }
        }
    }

    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity!!)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show()
    }

    private fun requestPermission() {

        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)


    }

    // The camera option passes a name built from count; the captured path returns through
    // viewModel.selectedPath and is handled in observe(). The file option's result arrives in
    // onActivityResult.
    private fun uploadDocumentDialog() {

        val mySheet = DialogBottomSheet.newInstance("Please Select", "Camera", "Upload File")
        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {

                findNavController().navigate(SignedDocUploadFragmentDirections.actionNavWetSignToNavCamera(
                        false,
                        false,
                        "signedDoc " + count + "}"
                ))
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                EasyImage.openDocuments(this@SignedDocUploadFragment, 22)
                mySheet.dismiss()
            }
        })

        requireActivity().supportFragmentManager.let {
            mySheet.show(it, mySheet.tag)
        }
    }

    // Shows the source sheet only when the camera permission is held; otherwise it requests
    // permissions first.
    private fun selectImages() {

        if (PermissionsManager.haveCameraPermissions(mActivity)) {
            uploadDocumentDialog()
        } else requestPermission()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(cameraKitViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    // Observed with viewLifecycleOwner, so the observer goes away with the view; count grows on
    // every emission, including null and repeated paths.
    private fun observe() {
        viewModel.selectedPath.observe(viewLifecycleOwner, Observer<String> {
            if (it != null && it != lastPickedPath) {
                lastPickedPath = it
                onImagePicked(listOf(File(it)))
            }
            count = count + 1
        })
    }

    // A bundle without "data" shows a snackbar and uploads nothing.
    override fun onConfirm(result: Bundle?) {
        data = result!!.getString("data")
        if (data != null) {
            createPdf(imageUrls)
        } else Utils.snackPeak(mActivity, "please select doc type")

    }

    // Called from the destination listener with the list screen's choice, which is serialized to a
    // string before createPdf reads it.
    fun onConfirm(result: JSONObject) {
        data = result.toString()
        createPdf(imageUrls)
    }

    // Results posted while the fragment is stopped are not delivered here.
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDiscardFromExtraAction(actionId: Int, result: Bundle?) {
    }

    private fun showDialog() {
        findNavController().navigate(SignedDocUploadFragmentDirections.actionNavSignedDocsUploadToNavSignListDocs())
    }

    override fun onDiscard() {
        dialogFragment?.dismiss()
    }

    // Created again in each onResume and removed in onPause, so only one is attached while the
    // fragment is resumed.
    private lateinit var listener: NavController.OnDestinationChangedListener

    override fun onResume() {
        super.onResume()
        // NavController also calls the listener at once when it is added. Clearing
        // signedDocListDataSet after use keeps the same selection from starting a second upload on
        // a later destination change.
        listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            if (dataHolder.signedDocListDataSet) {
                onConfirm(dataHolder.signedDocListData)
                dataHolder.signedDocListDataSet = false
            } else {
                requireView().signedDoc_create_pdf.setVisible()

            }


        }
        findNavController().addOnDestinationChangedListener(listener)
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(listener)
    }

    companion object {

        const val DATA = "data"
        private const val TAG = "WetSignFragment"


    }

    // Also the adapter's backing list; initialized when the fragment is constructed, before any
    // view callback uses it.
    private val imageUrls = arrayListOf<File>()

    // Filled from the "uploaded by agent" argument.
    private var isUploadedByAgent: Boolean = false
}
