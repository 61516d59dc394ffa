/*
 * Starts picker intents from a fragment and turns their results into plain files, keeping all its
 * state in a private SharedPreferences file instead of in fields: the folder name, the multi-pick
 * flag, the caller's type and the pending camera path. Each open method stores the type and starts
 * a request under its own code. The fragment's onActivityResult must hand the result to
 * handleActivityResult, which maps the code to a source, reads the type back and reports files, a
 * cancel or an error. Only one request can be pending at a time, since a second open overwrites
 * the stored type.
 */
package com.alvatia.util.ImageUpload

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Picks images and documents through Android's own intents: the camera (ACTION_IMAGE_CAPTURE into
 * a file of ours, shared through the app's FileProvider), the gallery (ACTION_PICK) and the
 * document picker (ACTION_OPEN_DOCUMENT). Picked content is copied into the configured images
 * folder, so callers always get plain files. The caller's "type" travels with the request and
 * comes back in the callbacks.
 */
object EasyImage {

    enum class ImageSource { GALLERY, DOCUMENTS, CAMERA }

    interface Callbacks {
        fun onImagePickerError(e: Exception, source: ImageSource, type: Int)

        fun onImagesPicked(imageFiles: List<File>, source: ImageSource, type: Int)

        fun onCanceled(source: ImageSource, type: Int)
    }

    // Request codes, in the 16 bits a fragment's startActivityForResult allows.
    private const val REQ_PICK_FROM_DOCUMENTS = 0x3A01
    private const val REQ_PICK_FROM_GALLERY = 0x3A02
    private const val REQ_TAKE_PICTURE = 0x3A03
    private const val REQ_SOURCE_CHOOSER = 0x3A04

    private const val PREFS = "com.alvatia.easyimage"
    private const val KEY_FOLDER_NAME = "folder_name"
    private const val KEY_ALLOW_MULTIPLE = "allow_multiple"
    private const val KEY_TYPE = "type"
    private const val KEY_LAST_CAMERA_FILE = "last_camera_file"
    private const val DEFAULT_FOLDER_NAME = "EasyImage"

    /** Settings kept in the app's preferences, so they survive the trip through the picker. */
    class Configuration internal constructor(private val context: Context) {
        /**
         * apply updates memory at once and disk later, so a following read in this process already
         * sees the new name.
         */
        fun setImagesFolderName(folderName: String): Configuration {
            prefs(context).edit().putString(KEY_FOLDER_NAME, folderName).apply()
            return this
        }

        fun setAllowMultiplePickInGallery(allowMultiple: Boolean): Configuration {
            prefs(context).edit().putBoolean(KEY_ALLOW_MULTIPLE, allowMultiple).apply()
            return this
        }

        fun getFolderName(): String = prefs(context).getString(KEY_FOLDER_NAME, DEFAULT_FOLDER_NAME) ?: DEFAULT_FOLDER_NAME

        fun allowsMultiplePickingInGallery(): Boolean = prefs(context).getBoolean(KEY_ALLOW_MULTIPLE, false)
    }

    /**
     * Wraps the application context, so a Configuration that is kept around does not hold an
     * Activity.
     */
    fun configuration(context: Context): Configuration = Configuration(context.applicationContext ?: context)

    /** Back to the defaults: folder "EasyImage" and single picking. */
    fun clearConfiguration(context: Context) {
        prefs(context).edit().remove(KEY_FOLDER_NAME).remove(KEY_ALLOW_MULTIPLE).apply()
    }

    /** Opens the system document picker for images and PDFs. */
    fun openDocuments(fragment: Fragment, type: Int) {
        val context = fragment.requireContext()
        storeType(context, type)
        fragment.startActivityForResult(documentsIntent(context), REQ_PICK_FROM_DOCUMENTS)
    }

    /** A chooser between the camera apps and the gallery. */
    fun openChooserWithGallery(fragment: Fragment, chooserTitle: String, type: Int) {
        val context = fragment.requireContext()
        storeType(context, type)
        val chooser = Intent.createChooser(galleryIntent(context), chooserTitle)
        // cameraIntent runs here, so a camera file path is recorded even if the user then picks
        // from the gallery.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent(context)))
        fragment.startActivityForResult(chooser, REQ_SOURCE_CHOOSER)
    }

    /**
     * Call from onActivityResult. Results of other requests are ignored; for ours the callbacks get
     * the picked files, the cancellation or the error.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: Callbacks) {
        val source = when (requestCode) {
            REQ_PICK_FROM_DOCUMENTS -> ImageSource.DOCUMENTS
            REQ_PICK_FROM_GALLERY -> ImageSource.GALLERY
            REQ_TAKE_PICTURE -> ImageSource.CAMERA
            // The camera writes to EXTRA_OUTPUT rather than returning a URI, so a chooser result
            // with no data, data.data or clipData is taken as a camera result.
            REQ_SOURCE_CHOOSER -> if (data == null || (data.data == null && data.clipData == null)) ImageSource.CAMERA else ImageSource.GALLERY
            else -> return
        }
        // Falls back to 0 when no type was stored.
        val type = prefs(activity).getInt(KEY_TYPE, 0)
        if (resultCode != Activity.RESULT_OK) {
            // The camera path stays stored here, where lastlyTakenButCanceledPhoto can read it.
            callbacks.onCanceled(source, type)
            return
        }
        try {
            val files = if (source == ImageSource.CAMERA) {
                val photo = lastCameraFile(activity) ?: throw IOException("No photo file was prepared")
                // A missing or zero-length file means the camera app saved nothing, even though it
                // returned RESULT_OK.
                if (!photo.exists() || photo.length() == 0L) throw IOException("The camera wrote no photo")
                // Cleared only after a photo is confirmed, so every failed capture keeps its path.
                prefs(activity).edit().remove(KEY_LAST_CAMERA_FILE).apply()
                listOf(photo)
            } else {
                pickedUris(data).map { copyToImagesFolder(activity, it) }
            }
            // An OK result that carries no URIs is reported as a cancel, not as an error.
            if (files.isEmpty()) callbacks.onCanceled(source, type) else callbacks.onImagesPicked(files, source, type)
        } catch (e: Exception) {
            // Any failure, including copy and permission errors, reaches onImagePickerError with
            // the same source and type.
            callbacks.onImagePickerError(e, source, type)
        }
    }

    /** The file a camera capture was to write to, when that capture was cancelled; else null. */
    fun lastlyTakenButCanceledPhoto(context: Context): File? {
        // The path stays stored until it is read here or a camera result succeeds, so check that
        // the returned file exists before using it.
        val file = lastCameraFile(context) ?: return null
        prefs(context).edit().remove(KEY_LAST_CAMERA_FILE).apply()
        return file
    }

    private fun documentsIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        // The gallery's multi-pick setting applies here too.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, configuration(context).allowsMultiplePickingInGallery())
        return intent
    }

    private fun galleryIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, configuration(context).allowsMultiplePickingInGallery())
        return intent
    }

    private fun cameraIntent(context: Context): Intent {
        // Named from the current time in milliseconds, as IMG_<millis>.jpg, inside the configured
        // folder.
        val photo = File(imagesFolder(context), "IMG_" + System.currentTimeMillis() + ".jpg")
        prefs(context).edit().putString(KEY_LAST_CAMERA_FILE, photo.absolutePath).apply()
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // folder; otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photo)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // Lets the camera app write to this file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun pickedUris(data: Intent?): List<Uri> {
        if (data == null) return emptyList()
        val clip: ClipData? = data.clipData
        // A multi-selection arrives in clipData and a single pick in data; items without a URI are
        // skipped.
        if (clip != null && clip.itemCount > 0) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
        return listOfNotNull(data.data)
    }

    private fun copyToImagesFolder(context: Context, uri: Uri): File {
        val resolver = context.contentResolver
        // The extension comes from the reported MIME type, else from the URI text, else it is
        // "jpg": a PDF gives "pdf", and an unknown type with no extension in the URI gives "jpg".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
                ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).ifEmpty { "jpg" }
        // nanoTime names keep apart the copies made in one pass.
        val target = File(imagesFolder(context), "PICK_" + System.nanoTime() + "." + extension)
        // A null from openInputStream becomes an IOException, which handleActivityResult reports
        // as an error.
        resolver.openInputStream(uri)?.use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        } ?: throw IOException("Cannot read $uri")
        return target
    }

    /**
     * The configured folder: an absolute path as given, a plain name under the app's external
     * pictures folder; the cache folder when neither can be made.
     */
    private fun imagesFolder(context: Context): File {
        val name = configuration(context).getFolderName()
        // The name "Scans" becomes <external files>/Pictures/Scans, or <cache>/Scans when there is
        // no external files folder; a name such as "/x/y" is used as it is.
        val dir = if (name.startsWith("/")) File(name)
        else File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir, name)
        if (dir.exists() || dir.mkdirs()) return dir
        val fallback = File(context.cacheDir, "EasyImage")
        fallback.mkdirs()
        return fallback
    }

    private fun lastCameraFile(context: Context): File? = prefs(context).getString(KEY_LAST_CAMERA_FILE, null)?.let { File(it) }

    private fun storeType(context: Context, type: Int) {
        prefs(context).edit().putInt(KEY_TYPE, type).apply()
    }

    /**
     * A private preferences file, shared by every context of the app.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
