/*
 * Lets the user collect page images of a loan agreement and upload them together as one PDF
 * request. Tapping add checks camera permission, then offers the camera screen or a document
 * picker. Camera paths come back through the activity-scoped cameraKitViewModel, and picker files
 * come back through onActivityResult; both feed onImagePicked, which appends to imageUrls, the
 * list handed to the grid adapter. Tapping create asks for confirmation, and createPdf then passes
 * the file paths to repo. The upload result arrives as an EventBus event and is held in
 * pendingResult until the fragment is resumed.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.lowagie.text.Image
import com.alvatia.App
import com.alvatia.CameraKt.cameraKitViewModel
import com.alvatia.Permission.PermissionsManager
import com.alvatia.R
import com.alvatia.TotalRecall.SignedDoc.WetSignAdapter
import com.alvatia.baseParents.ParentFragment
import com.alvatia.client.ProductClient
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.AllAnalytics
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.Constants
import com.alvatia.util.ImageUpload.DefaultCallback
import com.alvatia.util.ImageUpload.EasyImage
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.work.FileUploadResult
import com.alvatia.work.model.FileUploadParams

import de.greenrobot.event.EventBus

import androidx.recyclerview.widget.RecyclerView

import java.io.File

import javax.inject.Inject

class WetSignFragment : ParentFragment() {

    /**
     * Only grows: onImagePicked appends each batch and nothing here removes entries. Its size
     * drives the empty-state view, the create button's guard and the exit prompt on back.
     */
    private val imageUrls = ArrayList<File>()
    private lateinit var adapter: WetSignAdapter
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private val PERMISSION_REQUEST_CODE = 200
    private var image: Image? = null
    private var path: String? = null
    private var filename: String? = null

    private var mActivity: Activity? = null
    /**
     * phone and fromUserDoc are read from these arguments: phone becomes phoneNumber, and
     * fromUserDoc picks the upload type and whether preferences are changed on success.
     */
    private val args: WetSignFragmentArgs by navArgs()
    private var phoneNumber: String? = null

    private lateinit var viewModel: cameraKitViewModel
    @Inject internal lateinit var viewModelFactory: ViewModelFactory

    private var mProgressDialog: Dialog? = null
    /**
     * Holds at most one result; a second event arriving before onResume overwrites the first.
     */
    private var pendingResult: FileUploadResult? = null
    @Inject lateinit var pm: PreferencesManager
    @Inject lateinit var trAnalytics: AllAnalytics
    @Inject lateinit var chatMessageUtils: ChatMessageUtils
    @Inject lateinit var mProductClient: ProductClient

    @Inject internal lateinit var repo: WorkManagerRepo

    /**
     * Each of these getters looks the view up again through requireView(), so it throws if used
     * before onViewCreated or after the view is destroyed.
     */
    private val create_pdf get() = requireView().findViewById<View>(R.id.create_pdf)
    private val addImage get() = requireView().findViewById<View>(R.id.addImage)
    private val no_docs get() = requireView().findViewById<View>(R.id.no_docs)
    private val card_recycler_view get() = requireView().findViewById<RecyclerView>(R.id.card_recycler_view)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(inflater.context).inflate(R.layout.activity_wet_sign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first, because setupViewModel reads viewModelFactory and the lines
        // below use trAnalytics.
        App.appComponent.inject(this)
        setupViewModel()
        observe()
        // A null or blank phone leaves phoneNumber null, and createPdf then sends an empty
        // user_mobile.
        args.phone?.let {
            if (it.isNotBlank())
                phoneNumber = args.phone
        }

        trAnalytics.visitedScreen(AllAnalytics.UPLOAD_AGREEMENT_FORM_SCREEN)
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog).apply {
            setCancelable(false)
        }
        setActionBarTitle(R.string.loan_agreement)
        // The later mActivity!! calls depend on this assignment.
        mActivity = activity!!
        // Hidden until onImagePicked receives a non-empty batch.
        create_pdf.visibility = View.GONE
        initViews()
        addImage.setOnClickListener {
            selectImages()
        }

        create_pdf.setOnClickListener {
            trAnalytics.buttonPressed(
                AllAnalytics.CREATE_PDF_SELECTED,
                AllAnalytics.UPLOAD_AGREEMENT_FORM_SCREEN
            )
            // With no images the tap is only logged and no dialog is shown.
            if (imageUrls.size > 0)
                showUploadDialog()
        }
    }

    private fun initViews() {
        if (imageUrls.size < 1)
            no_docs.visibility = View.VISIBLE
        else no_docs.visibility = View.GONE
        card_recycler_view.setHasFixedSize(true)
        // Three images per row.
        val mLayoutManager = GridLayoutManager(requireContext(), 3)
        card_recycler_view.layoutManager = mLayoutManager
        adapter = WetSignAdapter(requireContext(), imageUrls)
        card_recycler_view.adapter = adapter
    }

    private fun selectImages() {
        trAnalytics.buttonPressed(AllAnalytics.SELECT_IMAGES_BUTTON,AllAnalytics.UPLOAD_AGREEMENT_FORM_SCREEN)
        if (PermissionsManager.haveCameraPermissions(mActivity!!)) {
            uploadDocumentDialog()

        } else {
            requestPermission()
        }
    }
    /**
     * Numbers the label sent to the camera screen. It goes up on every selectedPath emission in
     * observe, so the first trip sends "wetsign 1" and the next sends "wetsign 2".
     */
    private var count=1;
    private fun uploadDocumentDialog() {
        val mySheet = DialogBottomSheet.newInstance(
            this@WetSignFragment.getString(R.string.please_select),
            this@WetSignFragment.getString(R.string.camera),
            this@WetSignFragment.getString(R.string.upload_file)
        )
        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {

                // The camera's result does not come through onActivityResult. It comes back as a
                // path on viewModel.selectedPath, which observe turns into a File.
                findNavController().navigate(
                        WetSignFragmentDirections.actionNavWetSignToNavCamera(
                            false,
                            false,"wetsign ${count}"
                        )
                )
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                // The picked files come back through onActivityResult with PICK_IMAGES and reach
                // onImagesPicked.
                EasyImage.openDocuments(this@WetSignFragment, PICK_IMAGES)
                mySheet.dismiss()
            }
        })

        // Uses the activity's fragment manager, so the sheet is attached to the activity rather
        // than to this fragment.
        mySheet.show(requireActivity().supportFragmentManager, mySheet.tag)
    }


    private fun requestPermission() {
        // Below API 23 nothing is requested, because permissions are granted at install time
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // An empty grantResults means the request was interrupted, and it is ignored.
            // Otherwise the permission is re-checked rather than trusting the array: if granted,
            // selectImages runs again and opens the sheet; if not, a snackbar shows and a dialog
            // whose OK asks again.
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty()) {
                if (PermissionsManager.haveCameraPermissions(mActivity!!)) {
                    selectImages()
                } else {
                    Utils.snackPeak(mActivity, "Permission Denied")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showMessageOKCancel("You need to allow access to camera the permissions",
                            DialogInterface.OnClickListener { dialog, which ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermission()
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Cancel only closes the dialog; OK runs the caller's listener.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(mActivity!!)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * EasyImage decides whether this result belongs to it and reports through the callbacks below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult")
        EasyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            mActivity!!,
            object : DefaultCallback() {
                override fun onImagePickerError(
                    e: Exception,
                    source: EasyImage.ImageSource,
                    type: Int
                ) {
                    e.printStackTrace()
                }

                override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                    onImagePicked(imageFiles)

                }

                override fun onCanceled(source: EasyImage.ImageSource, type: Int) {
                    //Cancel handling, remove the taken photo if it was canceled
                    if (source == EasyImage.ImageSource.CAMERA) {
                        // A camera capture that was cancelled can leave an empty or partial file,
                        // so it is deleted here.
                        val photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity!!)
                        photoFile?.delete()
                    }
                }
            })
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Shared by both image sources. It refreshes the whole grid, then sets the empty-state view
     * from the running total. For example, after two earlier images, a batch of one gives three
     * and hides no_docs.
     */
    fun onImagePicked(imageFiles: List<File>) {
        imageUrls.addAll(imageFiles)
        adapter.notifyDataSetChanged()
        if (imageFiles.size > 0) {
            create_pdf.visibility = View.VISIBLE
        } else
            create_pdf.visibility = View.GONE
        if (imageUrls.size < 1)
            no_docs.visibility = View.VISIBLE
        else no_docs.visibility = View.GONE

    }

    /**
     * Builds one PDF upload request from every file path and returns at once. The progress dialog,
     * which cannot be cancelled, stays until onEventMainThread hides it when the EventBus result
     * arrives.
     */
    private fun createPdf(imageFiles: List<File>) {
        if (imageFiles.size.equals(0)) {
            Utils.snackPeak(mActivity, getString(R.string.no_images_selected))
            return
        }
        val message = getString(R.string.uploading)
        showProgressDialog(message)

        val file_list = imageFiles.mapNotNull { it.absolutePath }
        // fromUserDoc true sends AGREEMENT_FORM; false sends BA_AGREEMENT_FORM and later triggers
        // the preference updates on success.
        val type = if (args.fromUserDoc) Constants.AGREEMENT_FORM else Constants.BA_AGREEMENT_FORM
        val properties = hashMapOf<String, Any>(
            "type" to type,
            "user_mobile" to phoneNumber.orEmpty()
        )

        repo.requestUpload(
            FileUploadParams(
                file_list.toTypedArray(),
                properties,
                FileUploadParams.UPLOAD_TYPE.PDF
            )
        )

    }


    companion object {
        /**
         * Request code passed to EasyImage.openDocuments.
         */
        private val PICK_IMAGES = 22
        private val TAG = "WetSignFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole life of this fragment, so upload results posted while this
        // screen is stopped still reach it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A result that came while this screen was not resumed is handled now.
        pendingResult?.let {
            pendingResult = null
            onEventMainThread(it)
        }
    }

    /**
     * Safe to call when the dialog was never created or is already closed.
     */
    private fun hideProgressDialog() {
        if (mProgressDialog == null)
            return

        if (mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * The same Dialog instance built in onViewCreated is reused for every upload.
     */
    private fun showProgressDialog(message: String) = UIUtils.rcProgressDialog(mProgressDialog, message)

    /**
     * Under greenrobot EventBus, a method with this name receives posted FileUploadResult events
     * on the main thread.
     */
    fun onEventMainThread(fileUploadResult: FileUploadResult) {
        // Leaving the screen needs it resumed: after its state is saved, navigateUp throws.
        if (!isResumed) {
            pendingResult = fileUploadResult
            return
        }
        hideProgressDialog()
        when (fileUploadResult.result) {

            FileUploadResult.RESULT.SUCCESS -> {
                showSnackBar(R.string.upload_success)
                trAnalytics.logEvent(AllAnalytics.DOCUMENT_UPLOAD_COMPLETE)
                // The BA's own agreement records the signed document and locks the BA profile
                // against edits before leaving the screen.
                if (!args.fromUserDoc) {
                    // These writes happen only for the BA flow; a user-document upload leaves both
                    // preferences alone.
                    pm.wetSignDocUploaded = true
                    pm.isBAProfileEditable = false
                }
                findNavController().navigateUp()
            }

            FileUploadResult.RESULT.ERROR -> {
                showSnackBar(R.string.upload_failed_try_again)
            }
        }
    }

    /**
     * Returning true tells the caller the back press was consumed, and the exit dialog then
     * decides whether to leave. With no images, normal back handling goes ahead.
     */
    override fun onBackPressed(): Boolean {
        return if (imageUrls.size > 0) {
            showExitDialog()
            true
        } else false
    }


    /**
     * Yes leaves the screen without uploading; the collected images are not sent anywhere.
     */
    private fun showExitDialog() {
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setMessage(getString(R.string.you_have_unuploaded_images))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.Yes)
            ) { dialog, id ->
                findNavController().navigateUp()
                dialog.cancel()

            }
            .setNegativeButton("No") { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Yes sends the whole accumulated imageUrls list, not just the latest batch.
     */
    private fun showUploadDialog() {
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setMessage("Are you sure you have uploaded all pages of the loan agreement?")
            .setCancelable(true)
            .setPositiveButton(
                "Yes"
            ) { dialog, id ->
                createPdf(imageUrls)
            }
            .setNegativeButton("No") { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    private fun setupViewModel() {
        // Scoped to the activity rather than this fragment, so the camera fragment in the same
        // activity gets this same instance and its selectedPath reaches the observer here.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[cameraKitViewModel::class.java]
        super.setupViewModel(viewModel)
    }

    /**
     * Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and added
     * again in the next onViewCreated.
     */
    private fun observe() {
        viewModel.apply {
            selectedPath.observe(viewLifecycleOwner, Observer {
                if(it!=null)

                onImagePicked(listOf(File(it)))
                count++
            })
        }
    }

}
