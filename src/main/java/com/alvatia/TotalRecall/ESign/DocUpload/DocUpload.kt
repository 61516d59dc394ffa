/*
 * Runs a screen that captures or picks one kind of document and hands it to DocUploadViewModel for
 * upload, with the fragment serving as both the view and the navigator of that view model. The
 * view model holds the logic and calls back into the display methods here: visibility toggles,
 * instruction art, the progress dialog, snackbars and navigation. Files arrive by two routes. The
 * camera screen returns a path through the activity-scoped cameraKitViewModel, and the EasyImage
 * document picker returns through onActivityResult; both routes end in viewModel.onImagePicked.
 * Upload outcomes arrive as EventBus events and are forwarded to the view model while the fragment
 * is between onStart and onStop.
 */
package com.alvatia.TotalRecall.ESign.DocUpload

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.CameraKt.cameraKitViewModel
import com.alvatia.DocUpload.DocPojo
import com.alvatia.Permission.PermissionsManager
import com.alvatia.TotalRecall.ESign.DocsFragment.adapter.DataAdapter
import com.alvatia.TotalRecall.ESign.DocsFragment.adapter.RecyclerItemClickListener
import com.alvatia.TotalRecall.PDFUnzippingEtc
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.model.event.ImageError
import com.alvatia.model.event.RCImageUploadJobSuccess
import com.alvatia.util.Constants.AADHAAR_CARD_BACK
import com.alvatia.util.Constants.AADHAAR_CARD_FRONT
import com.alvatia.util.Constants.BANK_STATEMENT
import com.alvatia.util.Constants.DRIVING_LICENSE_BACK
import com.alvatia.util.Constants.DRIVING_LICENSE_FRONT
import com.alvatia.util.Constants.EMPLOYEE_ID
import com.alvatia.util.Constants.GOVERNMENT_BACK
import com.alvatia.util.Constants.GOVERNMENT_FRONT
import com.alvatia.util.Constants.OTHER
import com.alvatia.util.Constants.PAN
import com.alvatia.util.Constants.PASSPORT_BACK
import com.alvatia.util.Constants.PASSPORT_FRONT
import com.alvatia.util.Constants.SALARY_SLIP
import com.alvatia.util.Constants.SELFIE
import com.alvatia.util.Constants.SIGNATURE
import com.alvatia.util.Constants.STUDENT_ID_BACK
import com.alvatia.util.Constants.STUDENT_ID_FRONT
import com.alvatia.util.Constants.VOTER_ID_BACK
import com.alvatia.util.Constants.VOTER_ID_FRONT
import com.alvatia.util.ImageUpload.DefaultCallback
import com.alvatia.util.ImageUpload.EasyImage
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView
import com.alvatia.work.FileUploadResult
import de.greenrobot.event.EventBus
import java.io.File
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class DocUpload : ParentFragment(), DocUploadView, DocUploadNavigator {
    /**
     * Created in onViewCreated, so any progress call before that throws for an uninitialized
     * lateinit. The same instance is lent to PDFUnzippingEtc in unzipPDF, so that work can show
     * and dismiss it.
     */
    private lateinit var mProgressDialog: Dialog
    /**
     * Written by requestRCDocUpload with the absolute path of the compressed copy of an image.
     */
    private var path: String = ""

    /**
     * Fragment-scoped, so it survives configuration changes of this screen but not leaving it.
     */
    private lateinit var viewModel: DocUploadViewModel
    /**
     * Activity-scoped, so the camera destination shares this instance; its selectedPath is how a
     * captured file comes back here.
     */
    private lateinit var camerasViewModel: cameraKitViewModel

    /**
     * Runs at construction, so viewModelFactory is injected before setViewModel reads it in
     * onViewCreated.
     */
    init {
        App.appComponent.inject(this)
    }

    /**
     * Used only for the activity-scoped camera view model; DocUploadViewModel is obtained with the
     * default factory.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_doc_upload, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog and the view models must exist before any view-model call, because those
        // calls can call back into methods that use mProgressDialog and viewModel.
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)
        setViewModel()
        // The view model calls are made only after setView and setNavigator, so any callback they
        // trigger reaches this fragment; extractDataFromIntent and initViews both read the same
        // fragment arguments.
        viewModel.initEasyImage()
        viewModel.extractDataFromIntent(arguments)
        viewModel.initViews(arguments)
        viewModel.updateAddImageVisibility()


        // The click only notifies the view model; the per-type routing to the camera or the picker
        // happens in uploadDocs, which the view model reaches through its view.
        requireView().findViewById<TypefaceButton>(R.id.addImage).setOnClickListener {
            viewModel.uploadDocs()
        }
    }

    private fun setViewModel() {
        // of(this) keys the view model to this fragment, while the next line keys the camera view
        // model to the host activity.
        viewModel = ViewModelProviders.of(this).get(DocUploadViewModel::class.java)
        camerasViewModel = ViewModelProviders.of(requireActivity(),viewModelFactory).get(cameraKitViewModel::class.java)
        // One object fills both roles, so view and navigator callbacks share the same view
        // hierarchy and lifecycle.
        viewModel.setView(this)
        viewModel.setNavigator(this)
    }


    @Throws(IOException::class)
    override fun openFileForNougat(file: File) {
        // Delegates to Utils with the fragment's context; the Throws annotation declares
        // IOException for Java callers.
        Utils.openFileForNougat(requireContext(), file)
    }

    override fun unzipPDF(imageUrls: String, gson: Gson) {
        // A new helper is made per call; it receives the shared progress dialog so it can report
        // progress while it works.
        val etc = PDFUnzippingEtc()
        etc.UnzippingFile(imageUrls, requireActivity(), gson, mProgressDialog)
    }

    /**
     * An empty URL string shows an image-not-found snackbar and does not navigate.
     */
    override fun showPDF(imageUrls: String) {
        if (imageUrls.isEmpty()) {
            Utils.snackPeak(requireActivity(), getString(R.string.image_not_found))
            return
        }
        val navController = findNavController()
        val destination = navController.currentDestination
        destination?.apply {
            // Only navigate while this screen is still the current destination
            if (id == R.id.nav_DocUpload) {
                // The generated action belongs to nav_DocUpload, so it is called only from that
                // destination; the false flag and the URL string become the image viewer's
                // arguments.
                navController.navigate(
                    DocUploadDirections.actionNavDocUploadToNavImageViewer(
                        false,
                        imageUrls
                    )
                )
            }
        }
    }

    /**
     * The retry lambda captures uploadStuff and file, so tapping retry re-runs
     * viewModel.uploadStuff with exactly the failed code and file.
     */
    override fun showActionableSnackBar(uploadStuff: Int, file: File) {
        Utils.showSnackbarActionable(
            requireActivity(),
            "Upload Failed!",
            getString(R.string.retry)
        ) {
            viewModel.uploadStuff(uploadStuff, file)
        }
    }

    override fun finishActivity() {
        // Pops the navigation back stack rather than finishing the host activity.
        findNavController().navigateUp()
    }

    override fun isImage(path: String):Boolean {
        return viewModel.isImage(path)
    }

    /**
     * The dialog is made non-cancelable here, so back and outside taps cannot dismiss it;
     * progressDialogVisibility(true) does not change cancelability.
     */
    override fun showProgressDialog(s: String) {
        UIUtils.rcProgressDialog(mProgressDialog, s)
        mProgressDialog.setCancelable(false)
    }

    override fun createPDF(imageGroup: List<File>, type: String) {
        // The group is passed with the fixed label "BA DOCUMENTS" as the third argument.
        viewModel.createPdf(imageGroup, type, "BA DOCUMENTS")
    }

    override fun requestRCDocUpload(mPath: String, type: String, file: File) {
        // Images are compressed before upload. If compressImage returns null, the also block is
        // skipped and nothing is uploaded. uploadDoc receives the original mPath, while the
        // compressed path is stored in path.
        if (viewModel.isImage(mPath)) {

            Utils.compressImage(file)?.also {
                path = it.absolutePath
                viewModel.uploadDoc(type,mPath)
            }
        } else {
            // Non-image files, such as PDFs, go to uploadOther without compression.
            viewModel.uploadOther(type, mPath)
        }
    }

    override fun recyclerViewVisibility(b: Boolean) {
        // Exactly one of the list and the no_docs message is visible: true shows the list, false
        // shows the message.
        if (b) {
            (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).visibility = View.VISIBLE
            (requireView().findViewById(R.id.no_docs) as TypefaceTextView).visibility = View.GONE
        } else {
            (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).visibility = View.GONE
            (requireView().findViewById(R.id.no_docs) as TypefaceTextView).visibility = View.VISIBLE
        }
    }

    override fun showOkCancelDialog() {
        // Runtime permissions exist only from API 23, so below that no dialog is shown. OK
        // requests the permissions; Cancel just closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showMessageOKCancel(
                "You need to allow access to camera the permissions"
            ) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission()
                }
            }
            return
        }
    }

    override fun hasCameraPermission(): Boolean {
        // Only the camera permission is checked, even though requestPermission also asks for
        // storage.
        return PermissionsManager.haveCameraPermissions(requireActivity())
    }

    override fun addImageVisibility(b: Boolean) {
        // True hides the instruction text and shows the button; false hides only the button and
        // leaves the instruction text as it was.
        if (b) {
            (requireView().findViewById(R.id.instruction_text) as TypefaceTextView).visibility = View.GONE
            (requireView().findViewById(R.id.addImage) as TypefaceButton).visibility = View.VISIBLE
        } else {
            (requireView().findViewById(R.id.addImage) as TypefaceButton).visibility = View.GONE
        }
    }

    /**
     * The instruction text is hidden whatever b is; only the two buttons follow b.
     */
    override fun enableView(b: Boolean) {
        (requireView().findViewById(R.id.instruction_text) as TypefaceTextView).visibility = View.GONE
        (requireView().findViewById(R.id.addImage) as TypefaceButton).isEnabled = b
        (requireView().findViewById(R.id.upload_image) as TypefaceButton).isEnabled = b
    }

    /**
     * GridLayoutManager with a span count of 1 lays the items out as a single column.
     * addOnItemTouchListener adds rather than replaces, so each call to this method attaches one
     * more click listener.
     */
    override fun initRecyclerAdapter(docPojoArrayList: ArrayList<DocPojo>) {
        (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).setHasFixedSize(true)
        (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).layoutManager =
                GridLayoutManager(requireContext(), 1)
        (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).adapter =
                DataAdapter(requireContext(), docPojoArrayList)
        (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).addOnItemTouchListener(
            RecyclerItemClickListener(
                requireContext(),
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Forwards the adapter position; the view model maps it to its own list.
                        viewModel.onItemClick(position)
                    }
                })
        )

    }

    /**
     * Swaps the example preview for the list of added documents and relabels the main button.
     */
    override fun updateView() {
        (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
        (requireView().findViewById(R.id.card_recycler_view) as RecyclerView).visibility = View.VISIBLE
        (requireView().findViewById(R.id.addImage) as TypefaceButton).text = getString(R.string.upload_file)
    }

    /**
     * Makes the text visible again, undoing enableView or addImageVisibility(true), which hide it.
     */
    override fun setInstructionText(instructionText: String) {
        (requireView().findViewById(R.id.instruction_text) as TypefaceTextView).visibility = View.VISIBLE
        (requireView().findViewById(R.id.instruction_text) as TypefaceTextView).text = instructionText
    }



    override fun progressDialogVisibility(visibility: Boolean) {
        // Showing always uses the generic loading text; hiding dismisses only when the dialog is
        // showing, so repeated false calls do nothing.
        if (visibility)
            UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
        else {
            if (mProgressDialog.isShowing)
                mProgressDialog.dismiss()
        }


    }

    override fun showSnackBar(message: String) {
        Utils.snackPeak(requireActivity(), message)

    }

    override fun setItemNameText(type: String?) {
        // A null type becomes an empty action bar title.
        setActionBarTitle(title = type ?: "")
    }

    /**
     * The EventBus used here finds subscriber methods by the onEventMainThread name and delivers
     * them on the main thread, so these names and parameter types must stay as they are. Events
     * arrive only between onStart and onStop.
     */
    fun onEventMainThread(success: RCImageUploadJobSuccess) {
        viewModel.success(success)
    }

    fun onEventMainThread(imageError: ImageError) {
        // The event object is not passed on; the view model learns only that an error happened.
        viewModel.imageError()

    }

    fun onEventMainThread(result: FileUploadResult) {
        viewModel.onFileUploadResult(result)
    }

    override fun uploadDocs(type: String) {
        // The camera permission is checked even for the picker branches. Without it, the
        // permission is requested and the chosen action is not resumed here; the grant result goes
        // to viewModel.requestPermission.
        if (PermissionsManager.haveCameraPermissions(requireActivity())) {

            when (type) {
                // The camera screen takes two flags and the type; SELFIE sets the first flag, and
                // SIGNATURE further down sets the second.
                SELFIE ->
                    findNavController().navigate(
                        DocUploadDirections.actionNavDocUploadToNavCamera(
                            true,
                            false,
                            type
                        )
                    )

                // All front and back identity-card types open the camera with both flags false.
                STUDENT_ID_FRONT, STUDENT_ID_BACK, GOVERNMENT_FRONT, GOVERNMENT_BACK, PAN,EMPLOYEE_ID,
                AADHAAR_CARD_FRONT, AADHAAR_CARD_BACK, VOTER_ID_FRONT, VOTER_ID_BACK, DRIVING_LICENSE_FRONT, DRIVING_LICENSE_BACK
                , PASSPORT_FRONT, PASSPORT_BACK
                -> findNavController().navigate(
                    DocUploadDirections.actionNavDocUploadToNavCamera(
                        false,
                        false,
                        type
                    )
                )

                SIGNATURE -> findNavController().navigate(
                    DocUploadDirections.actionNavDocUploadToNavCamera(
                        false,
                        true,
                        type
                    )
                )
                OTHER -> {
                    // 23 is the request type given to the picker; observe passes the same literal
                    // for camera paths, so both sources reach onImagePicked with 23. A type
                    // matched by no branch does nothing.
                    EasyImage.openDocuments(this, 23)
                }
                BANK_STATEMENT -> {
                    EasyImage.openDocuments(this, 23)
                }
                SALARY_SLIP -> {
                    // Multi-pick stays enabled in the shared EasyImage configuration until
                    // initializeEasyImage clears it again.
                    EasyImage.configuration(requireContext()).setAllowMultiplePickInGallery(true)
                    EasyImage.openDocuments(this, 23)
                }
            }
        } else {
            requestPermission()
        }
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only on API 23 and above. The result comes back to onRequestPermissionsResult
            // under PERMISSION_REQUEST_CODE.
            requestPermissions(arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE, CAMERA), PERMISSION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the code and the grant results are forwarded; the results follow the order of the
        // array passed to requestPermissions.
        viewModel.requestPermission(requestCode, grantResults)

    }


    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        // The Cancel button has no listener, so it only closes the dialog.
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // EasyImage decodes the picker or camera result and reports it through one of the three
        // callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), object : DefaultCallback() {
            override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {
                // Picker errors are only printed; no message reaches the user and the view model
                // is not told.
                e.printStackTrace()

            }

            override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                // Every picked file is forwarded together, along with the type EasyImage reports
                // for the request.
                viewModel.onImagePicked(imageFiles, type)
            }

            override fun onCanceled(source: EasyImage.ImageSource, type: Int) {
                // Drop the photo left behind by a cancelled camera capture
                if (source == EasyImage.ImageSource.CAMERA) {
                    val photoFile = EasyImage.lastlyTakenButCanceledPhoto(requireContext())
                    photoFile?.delete()
                }

            }
        })
    }

    override fun showInstruction(type: String) {

        // Below Lollipop no example art is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each branch shows exactly one of the GIF view and the static preview. Types with no
            // branch (GOVERNMENT_FRONT and GOVERNMENT_BACK, PASSPORT_FRONT and PASSPORT_BACK,
            // SIGNATURE and OTHER) leave both views as they were.
            when (type) {
                SELFIE -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.selfie
                        )
                    )
                }

                STUDENT_ID_FRONT -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.studentf
                        )
                    )
                }
                STUDENT_ID_BACK -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.studentb
                        )
                    )
                }
                // The Aadhaar, voter and driving-license branches show an animated help GIF and
                // hide the static preview.
                AADHAAR_CARD_FRONT -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).setImageResource(
                        R.drawable.aadhar_help
                    )
                }

                AADHAAR_CARD_BACK -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).setImageResource(
                        R.drawable.aadhar_back_help
                    )
                }

                VOTER_ID_FRONT -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).setImageResource(
                        R.drawable.voter_help
                    )
                }

                VOTER_ID_BACK -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).setImageResource(
                        R.drawable.voter_back_help
                    )
                }


                DRIVING_LICENSE_FRONT -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).setImageResource(
                        R.drawable.driving_help
                    )
                }
                DRIVING_LICENSE_BACK -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.GONE
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).setImageResource(
                        R.drawable.driving_back_help
                    )
                }

                // Besides the static example, bank statements relabel the main button for PDF
                // upload, matching the picker route in uploadDocs.
                BANK_STATEMENT -> {

                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.bankst
                        )
                    )
                    (requireView().findViewById(R.id.addImage) as TypefaceButton).text =
                            getString(R.string.upload_pdf)
                }

                EMPLOYEE_ID -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.empid
                        )
                    )
                }

                // The button label announces the multi-pick allowed for this type in uploadDocs.
                SALARY_SLIP -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                            View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                    requireContext(), R.drawable.salaryslip
                            )
                    )
                    (requireView().findViewById(R.id.addImage) as TypefaceButton).text =
                            getString(R.string.upload_single_image_multiple_pdf)
                }

                PAN -> {
                    (requireView().findViewById(R.id.document_gif) as pl.droidsonroids.gif.GifImageView).visibility =
                        View.GONE
                    (requireView().findViewById(R.id.preview_image) as ImageView).visibility = View.VISIBLE
                    (requireView().findViewById(R.id.preview_image) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.pan_card
                        )
                    )
                }
            }
        }

    }

    /**
     * The configuration is cleared first so settings left by an earlier pick, such as multi-pick
     * from SALARY_SLIP, do not carry into this screen. Images go to "<external storage
     * root>/alvatia/".
     */
    override fun initializeEasyImage() {
        EasyImage.clearConfiguration(requireContext())
        // Multi-pick is turned back on only by the SALARY_SLIP branch of uploadDocs, so this call
        // resets the single-pick default whenever the screen initializes EasyImage.
        EasyImage.configuration(requireContext())
            .setImagesFolderName(
                Environment.getExternalStorageDirectory()
                    .absolutePath + "/alvatia/"
            )
            .setAllowMultiplePickInGallery(false)
    }


    /**
     * The loading dialog is shown before the request, and both Glide callbacks hide it, so it
     * closes whether the load succeeds or fails.
     */
    override fun loadLocalImage(path: String) {
        progressDialogVisibility(true)

        Glide.with(this)
            .load(path)
            .apply(RequestOptions().centerCrop())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Timber.e(TAG, "load image", e)
                    progressDialogVisibility(false)
                    // The no-internet snackbar appears only when the device is offline; other
                    // failures just close the dialog.
                    if (!Utils.isConnectingToInternet(App.appContext))
                        showSnackBar(getString(R.string.no_internet_connection))
                    // Returning false lets Glide go on with its default failure handling on the
                    // target view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressDialogVisibility(false)
                    // Returning false lets Glide set the drawable into preview_image itself.
                    return false
                }
            })
            .into(requireView().findViewById<ImageView>(R.id.preview_image))
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to the visible
        // lifetime; events posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the observing flag limits registration to once per fragment
        // instance.
        observe()
    }

    /**
     * Stays true after the first observe call, so returning to this screen, for example from the
     * camera, does not add a second observer to selectedPath.
     */
    private var observing = false

    // A path chosen on the camera screen is handled like a picked image
    private fun observe() {
        if (observing) return
        observing = true
        // The observer is bound to the fragment's own lifecycle, so it receives values only while
        // the fragment is started and is removed when the fragment is destroyed.
        camerasViewModel.selectedPath.observe(this, Observer {
            // The value is a file path string; it is wrapped as a one-item list so it follows the
            // same path as files from the picker.
            val file = File(it)
            viewModel.onImagePicked(listOf(file), 23)
        })
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Log tag passed to Timber in loadLocalImage.
         */
        var TAG = "DocUpload"
        /**
         * Identifies this fragment's permission request; the value travels to the view model
         * through onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 200
    }
}
