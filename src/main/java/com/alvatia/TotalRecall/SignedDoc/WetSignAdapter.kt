/*
 * Binds a list of image files to RecyclerView rows, using Glide to load each file into the row's
 * ImageView. Each row inflates image_layout, and binding shows either the file or the logo
 * drawable.
 */
package com.alvatia.TotalRecall.SignedDoc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alvatia.R
import com.alvatia.util.Utils
import java.io.File

class WetSignAdapter(private val context: Context, imageUrls: ArrayList<File>)
    : RecyclerView.Adapter<WetSignAdapter.ViewHolder>() {
    private var imageUrls: ArrayList<File> = ArrayList()

    init {
        // The list passed in is kept as given, so its size sets getItemCount.
        this.imageUrls = imageUrls
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img_android: ImageView = view.findViewById(R.id.img_android) as ImageView
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.image_layout, viewGroup, false)
        return ViewHolder(v)
    }

    /**
     * Both branches set an image, so a recycled row never keeps the previous row's picture. When
     * Utils.isEmpty reports an empty path, the logo drawable is set directly.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        if (!Utils.isEmpty(imageUrls[i].absolutePath)) {
            // Disk caching is off, so Glide reads the file again on each load. The logo shows as a
            // placeholder until the load finishes.
            Glide.with(context).load(imageUrls[i]).apply(RequestOptions().centerCrop().placeholder(R.drawable.logo_with_bg).diskCacheStrategy(DiskCacheStrategy.NONE)).into(viewHolder.img_android)
        } else {
            viewHolder.img_android.setImageResource(R.drawable.logo_with_bg)
        }
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

}
