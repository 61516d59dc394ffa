/*
 * Shows the photo stored at the file path passed in as a navigation argument, and lets the user
 * accept or reject it with two floating buttons. Member injection in the init block fills
 * viewModelFactory, onCreateView then uses it to fetch the activity-scoped view model, and
 * onResume loads the image and wires the buttons, so this order must hold. Each button first pops
 * back to the previous screen and then reports the result to the shared view model, which outlives
 * this fragment. Every screen visit and every button press is also logged to analytics.
 */
package com.alvatia.CameraKt

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvatia.App
import com.alvatia.R
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.AllAnalytics

import javax.inject.Inject

class CameraPreviewFragment : ParentFragment() {


    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: cameraKitViewModel
    private val args by navArgs<CameraPreviewFragmentArgs>()

    init {
        // Runs during construction so that viewModelFactory is already set when onCreateView calls
        // setupViewModel; otherwise the lateinit read would throw.
        App.getAppComponent().inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        App.getAllAnalytics()!!.visitedScreen(AllAnalytics.CAMERA_PREVIEW_SCREEN)
        return (inflater.inflate(R.layout.camera_view, container, false) as ViewGroup).apply {
            // Inside apply this still resolves to the fragment's own setupViewModel, so viewModel
            // is assigned before the root view is returned and well before onResume wires the
            // buttons.
            setupViewModel()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<ImageView>(R.id.preview).apply {
            // If the file cannot be decoded, createFromPath returns null and the preview is left
            // blank instead of throwing.
            setImageDrawable(Drawable.createFromPath(args.path))
        }

        // Runs on every resume; setOnClickListener replaces the previous listener, so buttons
        // never stack duplicate handlers.
        setListeners()
    }

    private fun setListeners() {
        view!!.findViewById<FloatingActionButton>(R.id.select).apply {
            setOnClickListener {
                findNavController().navigateUp()

                // Safe to call after navigateUp because the view model is scoped to the activity,
                // not to this fragment.
                viewModel.confirmImage()

                App.getAllAnalytics()!!.logEvent(AllAnalytics.CAMERA_IMAGE_CONFIRMED)
            }
        }

        view!!.findViewById<FloatingActionButton>(R.id.reject).apply {
            setOnClickListener {
                findNavController().navigateUp()
                // The rejected path is handed on so the view model can queue background cleanup
                // for that file.
                viewModel.clearImage(args.path)

                App.getAllAnalytics()!!.logEvent(AllAnalytics.CAMERA_IMAGE_DISCARDED)
            }
        }
    }

    private fun setupViewModel() {
        // Scoped to the activity, so other fragments in the same activity get this same instance
        // and see its events.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[cameraKitViewModel::class.java]
        super.setupViewModel(viewModel)
    }

}
