/*
 * A RecyclerView adapter that shows a list of user documents, one row each, with its name, its
 * verification status, a reason line for rejected or expired entries, and a thumbnail. Each bind
 * sends the thumbnail through setDocumentImage, which observes the DAO record for the image URL.
 * When there is no record or no local file, the image is fetched from the URL with Glide, and for
 * some document types the fetched bitmap is written to the app's "ods" directory and recorded in
 * the DAO. imageObservers holds one removal callback per ImageView, so a reused view drops its old
 * observer before it gets a new one.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.model.Document
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommon
import com.alvatia.db.DocumentsDao
import com.alvatia.db.DocumentsModel
import com.alvatia.widgets.TypefaceTextView

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class UserDocsAdapter(private val fragment: Fragment,
                      documents: List<Document>) : RecyclerView.Adapter<UserDocsAdapter.ItemViewHolder>() {


    /**
     * Filled by the inject call in init and needed by every bind whose image URL is not null.
     */
    @Inject
    lateinit var docsDao: DocumentsDao
    internal val TAG: String = "UserDocsAdapter"
    internal var documents: List<Document> = ArrayList()

    private val workManager: WorkManager by lazy { WorkManager.getInstance() }

    /**
     * RecyclerView reuses holders, so without this a recycled ImageView would keep old observers
     * that load earlier URLs into it.
     */
    private val imageObservers = HashMap<ImageView, () -> Unit>()

    init {
        App.appComponent?.inject(this)
        this.documents = documents
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Timber.d(TAG, position.toString() + "");
        holder.document_type.text = documents[position].userDocumentName
        // The status must be non-null here, because !! throws otherwise.
        holder.document_status.text = fragment.getString(R.string.status) + " : " + documents[position].userDocumentVerificationStatus!!

        // This is exact, case-sensitive string equality against the companion constants; any other
        // status hides the reason line.
        if (documents[position].userDocumentVerificationStatus == REJECTED) {
            holder.document_reason.text = documents[position].userDocumentRejectReason
            holder.document_reason.visibility = View.VISIBLE
        } else if (documents[position].userDocumentVerificationStatus == EXPIRED) {
            holder.document_reason.text = fragment.getString(R.string.your_document_has_expired)
            holder.document_reason.visibility = View.VISIBLE
        } else {
            holder.document_reason.visibility = View.GONE
        }

        val documentType = documents[position].documentType
        // Only these three types, matched case-sensitively, are loaded with save=true so their
        // downloads are cached on disk. Their fullscreen click opens the local cached path instead
        // of the remote URL.
        if (documentType.equals("Aadhar", ignoreCase = false) || (documentType.equals("Selfie", ignoreCase = false) || documentType.equals("Student ID", ignoreCase = false))) {
            setDocumentImage(holder.document_image,
                    documents[position].userDocumentImageUrl,
                    documents[position].userDocumentVerificationStatus,
                    true
            )
            // The lambda captures position at bind time and needs a non-null URL for
            // getImageSavedPath.
            holder.document_image.setOnClickListener { (fragment as? SingleTaskCommon)?.showImageFullscreen(holder.document_image, getImageSavedPath(documents[position].userDocumentImageUrl!!)) }
        } else {
            setDocumentImage(holder.document_image,
                    documents[position].userDocumentImageUrl,
                    documents[position].userDocumentVerificationStatus)
            holder.document_image.setOnClickListener { (fragment as? SingleTaskCommon)?.showImageFullscreen(holder.document_image, documents[position].userDocumentImageUrl) }
        }
    }

    // Local cache file for an image URL, named by the hash of its alphanumeric characters without the query
    private fun getImageSavedPath(path: String) : String {

        val url = path.split("?")[0]
        val fileName = url.replace("[^A-Za-z0-9]".toRegex(), "")

        return getImageDir().absolutePath + "/" +  fileName.hashCode() + ".jpg"

    }

    private fun getImageDir(): File {
        return File(fragment.requireContext().filesDir, "ods")
    }

    private fun setDocumentImage(imageView: ImageView, path: String?, contentDescription: String?, save: Boolean = false){
        // Runs the remover stored for this view's previous binding before a new observer is
        // attached.
        imageObservers.remove(imageView)?.invoke()
        path?.let {
            val liveData = docsDao.getDoc(path)
            val observer = Observer<Any?> {
                        // The observer runs on each LiveData emission. If the record is null or
                        // the cached file is missing, the image is fetched remotely. Otherwise the
                        // local file is loaded as part of evaluating the condition.
                        if (it == null || !File(getImageSavedPath(path)).exists() || Glide.with(fragment).load(getImageSavedPath(path)).into(imageView) == null){
                            openImageWithGlide(path, imageView, contentDescription, save)
                        }
                    }
            // Tied to the fragment's lifecycle, so the observer is also removed when the
            // fragment's lifecycle is destroyed.
            liveData.observe(fragment, observer)
            // The stored lambda is the only handle for detaching this observer later.
            imageObservers[imageView] = { liveData.removeObserver(observer) }
        }
    }

    private fun openImageWithGlide(path: String, imageView: ImageView, contentDescription: String?, save: Boolean = false){
        imageView.setContentDescription(contentDescription)

        // The same drawable serves as both placeholder and error image. RESOURCE caches the
        // decoded result, not the original data.
        val options = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.rc_logo_icon_red_300_transparent)
                .error(R.drawable.rc_logo_icon_red_300_transparent)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        Glide.with(fragment)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(object : BitmapImageViewTarget(imageView) {
                    // Overridden so the bitmap can also be persisted when save is true; any
                    // failure here is only logged.
                    override fun setResource(resource: Bitmap?) {
                        try {
                            imageView.setImageBitmap(resource)
                            if(resource != null && path != null && save) saveImage(resource, path)
                        } catch (e: Exception) {
                            Timber.e(TAG, "Showing round profile picture failed", e)
                        }
                    }
                })
    }

    private fun saveImage(finalBitmap: Bitmap, url: String) {

        val myDir = getImageDir()

        // If the directory can't be created, the image is silently not saved and no DAO record is
        // added.
        if (!myDir.exists()) {
            if (!myDir.mkdirs()) {
                return
            }
        }

        // These naming steps must match getImageSavedPath exactly, or later lookups will look for
        // a file that was never written.
        val baseUrl = url.split("?")[0]
        val fileName = baseUrl.replace("[^A-Za-z0-9]".toRegex(), "")
        val ugName = fileName.hashCode().toString() + ".jpg"
        val file = myDir.path + File.separator + ugName
        val targetFile = File(file)

        try {
            val out = FileOutputStream(targetFile)
            // The data is written in PNG format; PNG is lossless, so the quality argument has no
            // effect.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()

            // The record is keyed by the full URL, query included, which is the same key
            // setDocumentImage passes to getDoc. The insert runs on the io scheduler so the
            // database is not touched on the main thread.
            Observable.fromCallable {
                docsDao.addDoc(DocumentsModel(url, ugName))
            }.subscribeOn(Schedulers.io()).subscribe()

        } catch (e: FileNotFoundException) {
            Log.d(TAG, "File not found: " + e.message)
        } catch (e: IOException) {
            Log.d(TAG, "Error accessing file: " + e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_user_docs, parent, false)
        Timber.d(TAG, "View Populated For Single UserData")
        return ItemViewHolder(view)
    }

    /**
     * Looks up the row's child views once per holder, so binds don't repeat findViewById.
     */
    class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var parent: RelativeLayout
        var document_image: ImageView
        var document_type: TypefaceTextView
        var document_status: TypefaceTextView
        var document_reason: TypefaceTextView

        init {
            parent = view.findViewById(com.alvatia.R.id.parent)
            document_image = view.findViewById(R.id.documentImage)
            document_type = view.findViewById(R.id.document_type)
            document_status = view.findViewById(R.id.document_status)
            document_reason = view.findViewById(R.id.document_reason)
        }
    }

    /**
     * These are the status values for which onBindViewHolder shows the reason line.
     */
    companion object {
        private var EXPIRED: String = "EXPIRED"
        private var REJECTED: String = "REJECTED"
    }
}
