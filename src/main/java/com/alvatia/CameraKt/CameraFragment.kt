/*
 * Shows a camera preview, takes one photo on tap, writes it as a JPEG to external storage and
 * opens the preview screen with its path. Navigation arguments pick the lens and whether the
 * cropped or full camera view is used. The lifecycle callbacks forward start, resume, pause and
 * stop to that chosen view. When the activity-scoped view model reports the image confirmed, the
 * fragment navigates up and sends imagePath back through it.
 */
package com.alvatia.CameraKt

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.camerakit.CameraKitView
import com.crashlytics.android.Crashlytics
import com.alvatia.App
import com.alvatia.R
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.AllAnalytics
import com.alvatia.util.setGone
import com.alvatia.util.setVisible
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class CameraFragment : ParentFragment() {
    private lateinit var viewModel: cameraKitViewModel
    /**
     * Filled by the init block at construction, so it is ready before setupViewModel runs.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onViewCreated; onStart and the later callbacks run after that, so they always
     * find it set.
     */
    private lateinit var cam: CameraKitView
    private val args by navArgs<CameraFragmentArgs>()
    /**
     * Set only in the capture callback, just before the file is written, and read when the image
     * is confirmed.
     */
    lateinit var imagePath: String

    init {
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_camera, container, false) as ViewGroup
        // Logged each time the view is created, so coming back to this screen from the back stack
        // counts again.
        App.allAnalytics!!.visitedScreen(AllAnalytics.CAMERA_SCREEN)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cam = selectCamera()
        cameraInit(cam)
        setupViewModel()
        observe()
        requireView().findViewById<ImageView>(R.id.rcCamera_capture).setOnClickListener {

            // captureImage answers asynchronously; saving and navigation all happen in onImage, so
            // a tap only starts the capture.
            cam.captureImage(object : CameraKitView.ImageCallback {
                override fun onImage(kitView: CameraKitView?, image: ByteArray?) {

                    App.allAnalytics!!.logEvent(AllAnalytics.CAMERA_IMAGE_CAPTURED)

                    try {
                        // The folder sits under the root of shared external storage, not in
                        // app-private storage.
                        val mediaStorageDir =
                            File("${Environment.getExternalStorageDirectory().absolutePath}/alvatia/cKit")

                        mediaStorageDir.delete()
                        // Create the storage directory if it does not exist
                        if (!mediaStorageDir.exists()) {
                            mediaStorageDir.mkdirs()
                        }
                        // Create a media file name
                        val mediaFile =
                            File(mediaStorageDir, args.name)

                        // For name "pan" this gives ".../alvatia/cKit/pan.jpg". A repeated
                        // name truncates and overwrites the earlier file.
                        imagePath = "${mediaFile.path}.jpg"
                        try {
                            val fileOutputStream = FileOutputStream(imagePath)
                            fileOutputStream.write(image)
                            fileOutputStream.close()

                            // Logged only after the bytes are written and the stream closed, so
                            // this event counts files actually saved.
                            App.allAnalytics!!.logEvent(AllAnalytics.CAMERA_IMAGE_SAVED)


                            // The preview destination gets the full path, e.g.
                            // ".../alvatia/cKit/pan.jpg", as its "path" argument.
                            findNavController().navigate(
                                CameraFragmentDirections.actionNavCameraKitToNavCameraPreview(
                                    imagePath
                                )
                            )

                        } catch (e: IOException) {
                            // On an IOException the error is logged with the
                            // ERROR_SAVING_CAMERA_KIT_IMAGE prefix and no navigation happens, so
                            // the user stays on the camera.
                            Crashlytics.log(ERROR_SAVING_CAMERA_KIT_IMAGE + e.message)
                            e.printStackTrace()
                        }
                    } catch (e: IOException) {
                        Crashlytics.log(ERROR_SAVING_CAMERA_KIT_IMAGE + e.message)
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    private fun selectCamera(): CameraKitView {
        // Exactly one of the two camera areas stays visible, and the view returned is the one
        // every later lifecycle call controls.
        if (args.openCroppedCam) {
            requireView().findViewById<LinearLayout>(R.id.main_cam).setGone()
            requireView().findViewById<CameraKitView>(R.id.rc_camera_cropped).setVisible()
            return requireView().findViewById(R.id.rc_camera_cropped)
        } else {
            requireView().findViewById<CameraKitView>(R.id.rc_camera_cropped).setGone()
            requireView().findViewById<LinearLayout>(R.id.main_cam).setVisible()
            return requireView().findViewById(R.id.rc_camera)
        }
    }

    private fun setupViewModel() {
        // Scoped to the activity, so the instance outlives this fragment's view and is the same
        // one any fragment of the activity gets.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(cameraKitViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    override fun onStart() {
        super.onStart()
        cam.onStart()
    }

    override fun onResume() {
        super.onResume()
        cam.onResume()
    }

    override fun onPause() {
        // The camera is paused and stopped before the fragment's own teardown, the reverse of
        // onStart and onResume.
        cam.onPause()
        super.onPause()
    }

    override fun onStop() {
        cam.onStop()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        cam.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun cameraInit(rc_camera: CameraKitView) {
        // Only the facing depends on the arguments; focus, the 1:1 aspect ratio and the
        // permissions setting are the same for both lenses.
        if (args.openSelfieCam) {
            rc_camera.setFacing(1)
        } else {
            rc_camera.setFacing(0)
        }
        rc_camera.setFocus(1)
        rc_camera.setAspectRatio(1f)
        rc_camera.permissions = 1
        rc_camera.requestPermissions(requireActivity())

    }

    private fun observe() {
        // Bound to viewLifecycleOwner, so the observer is removed with this view and added again
        // with the next one.
        viewModel.imageConfirmed.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(confirmed: Boolean) {
                if (confirmed != null) {
                    // Leaves the camera screen first, then publishes the saved path through the
                    // shared view model.
                    findNavController().navigateUp()
                    viewModel.setPath(imagePath)
                }
            }
        })
    }

    companion object {
        private const val RC_CAMERA = 10101
        private const val CAMERA_FACING = "camera_facing"
        private const val FRONT_CAMERA = "front_camera"
        private const val BACK_CAMERA = "back_camera"
        private const val IMAGE_PATH = "image_path"
        private const val ERROR_SAVING_CAMERA_KIT_IMAGE = "Error Saving Camera Kit Image"
    }

}
