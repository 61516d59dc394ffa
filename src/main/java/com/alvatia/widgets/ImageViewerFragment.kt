/*
 * Builds the screen in code: a black FrameLayout holds an ImageView scaled to fit, which Glide
 * loads from imagePath. When watermark is set, a centred translucent TextView is added after the
 * image, so the FrameLayout draws it on top.
 */
package com.alvatia.widgets

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvatia.R
import com.bumptech.glide.Glide

/**
 * The nav_ImageViewer destination of the graphs: shows the image at the imagePath argument (a file
 * path or a URL) full screen; with the watermark argument the app's name is laid over it.
 */
class ImageViewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments() throws if no arguments were given, and a missing watermark key reads
        // as false.
        val args = requireArguments()
        val root = FrameLayout(requireContext())
        root.setBackgroundColor(Color.BLACK)
        val image = ImageView(requireContext())
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        Glide.with(this).load(args.getString("imagePath")).into(image)
        if (args.getBoolean("watermark")) {
            val mark = TextView(requireContext())
            mark.text = getString(R.string.app_name)
            mark.textSize = 32f
            // An alpha of 96 out of 255 (about 38%) lets the image show through the white name.
            mark.setTextColor(Color.argb(96, 255, 255, 255))
            root.addView(mark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return root
    }
}
