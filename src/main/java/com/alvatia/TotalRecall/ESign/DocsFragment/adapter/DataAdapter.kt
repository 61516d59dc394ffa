/*
 * Shows each DocPojo in imageUrls as one text row inflated from row_layout. Each row gets a
 * localized image or other prefix followed by a name. onBindViewHolder picks the label from the
 * item's extensions value: the exact value "image" uses imageUrls directly, a value containing an
 * image extension is tried as a file path, and anything else gets the other prefix. The list is
 * read live, so callers that change imageUrls must notify the adapter themselves.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.DocUpload.DocPojo
import com.alvatia.R
import com.alvatia.util.addHyphen
import com.alvatia.widgets.TypefaceTextView

import java.io.File

class DataAdapter(private val context: Context, internal var imageUrls: ArrayList<DocPojo>) : RecyclerView.Adapter<DataAdapter.ViewHolder>() {
    /**
     * Holds only the item from the most recent bind; each onBindViewHolder overwrites it, so it
     * never belongs to a particular row.
     */
    private var docPojo: DocPojo? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {

        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.row_layout, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        docPojo = imageUrls[i]
        val image = context.getString(R.string.image).addHyphen()
        val other = context.getString(R.string.other).addHyphen()
        try {
            // Only the exact lowercase "image" matches here; "IMAGE" matches none of the extension
            // checks below and ends up with the other prefix.
            if (docPojo!!.extensions == "image") {
                viewHolder.img_android.text = image + docPojo!!.imageUrls
            } else if (docPojo!!.extensions!!.toLowerCase().contains("gif")
                || docPojo!!.extensions!!.toLowerCase().contains("jpg")
                || docPojo!!.extensions!!.toLowerCase().contains("png")
                || docPojo!!.extensions!!.toLowerCase().contains("webp")
                || docPojo!!.extensions!!.toLowerCase().contains("jpeg")
            ) {
                // The extensions string itself is used as a path; when a file exists there, its
                // last path segment names the row, e.g. /sdcard/a/scan.jpg shows scan.jpg,
                // otherwise the imageUrls value is shown.
                val file = File(docPojo!!.extensions)
                if (file.exists()) {
                    viewHolder.img_android.text = image.addHyphen() + file.name
                } else {
                    viewHolder.img_android.text = image.addHyphen() + docPojo!!.imageUrls
                }
            } else {
                val file = File(docPojo!!.extensions)
                if (file.exists()) {
                    viewHolder.img_android.text = other + file.name
                } else {
                    viewHolder.img_android.text = other + docPojo!!.imageUrls
                }
            }
        } catch (e: Exception) {
            // the row keeps its previous text when the document data is incomplete
        }
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val img_android: TypefaceTextView

        init {
            img_android = view.findViewById(R.id.img_android)
        }
    }

}
