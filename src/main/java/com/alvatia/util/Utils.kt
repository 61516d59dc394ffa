/*
 * Gathers stateless helpers used across the screens: snackbars, text checks, date parsing and
 * formatting, device and app facts, Uri-to-path resolution, image compression and upload-status
 * bookkeeping. Every snackbar goes through rootView and makeSnackbar, so a null or finishing
 * activity shows nothing and text wraps to at most five lines. Dates enter through parseDate,
 * which takes Date objects, epoch numbers or server strings, and leave through getFormattedDate's
 * fixed output forms. getPathFromUri tries the known document providers and the data column first,
 * then falls back to copying the content into the cache folder. Shared state comes from App: its
 * context, cached device id and preference manager, which updateFileStatus writes.
 */
package com.alvatia.util

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.alvatia.App
import com.alvatia.AppWiseUtis.AppWise
import com.alvatia.BuildConfig
import com.alvatia.client.ApiConstants
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The app's shared helpers: snackbars, dates, device facts, files and the small checks the
 * screens make before calling the server.
 */
object Utils {

    /**
     * makeSnackbar applies this to every snackbar, so long messages wrap to at most five lines
     * before being cut off.
     */
    private const val SNACKBAR_MAX_LINES = 5

    /** Folder (on external storage) where the app keeps the files it makes: photos, PDFs. */
    private const val APP_FOLDER = "alvatia"

    /**
     * Date formats of getFormattedDate, by its type argument. Type 4 is not a pattern: it gives the
     * age of the date in days ("Today", "1 day ago", "5 days ago").
     */
    private val OUTPUT_FORMATS = arrayOf("dd MMM yyyy", "dd/MM/yyyy", "hh:mm a", "dd MMM yyyy, hh:mm a")
    /**
     * getFormattedDate checks this before indexing OUTPUT_FORMATS, because 4 is one past that
     * array's last index and would otherwise be rejected as unknown.
     */
    private const val TYPE_DAYS_OLD = 4

    /** The forms in which the server sends dates. */
    private val INPUT_FORMATS = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
            "dd/MM/yyyy", "dd-MM-yyyy")

    // ---- Snackbars ----

    /**
     * A short snackbar at the bottom of the activity; nothing happens when the activity is gone.
     */
    fun snackPeak(activity: Activity?, message: String?) {
        // rootView returns null for a missing or finishing activity, which ends the call; a null
        // message shows as an empty snackbar.
        val view = rootView(activity) ?: return
        makeSnackbar(view, message ?: "", Snackbar.LENGTH_SHORT).show()
    }

    fun snackPeak(activity: Activity?, @StringRes messageRes: Int) {
        // The activity is checked here because getString needs it before the String overload can
        // run its own check.
        if (activity == null) return
        snackPeak(activity, activity.getString(messageRes))
    }

    /**
     * A long snackbar whose action runs function.
     */
    fun showSnackbarActionable(activity: Activity?, message: String, action: String, function: () -> Unit) {
        val view = rootView(activity) ?: return
        makeSnackbar(view, message, Snackbar.LENGTH_LONG)
                .setAction(action, SnackbarActionableListener(function))
                .show()
    }

    /**
     * Stays until its action is tapped (or another snackbar replaces it); the action runs function.
     */
    fun showSnackbarActionableInd(activity: Activity?, message: String, action: String, function: () -> Unit) {
        val view = rootView(activity) ?: return
        makeSnackbar(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, SnackbarActionableIndListener(function))
                .show()
    }

    fun showSnackbarActionableInd(activity: Activity?, message: String, action: String, callback: onAction) {
        val view = rootView(activity) ?: return
        makeSnackbar(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, SnackbarActionableIndCallbackListener(callback))
                .show()
    }

    /**
     * Stays until the user taps OK; long messages wrap over several lines.
     */
    fun showSnackbarIndefinite(activity: Activity?, message: String) {
        val view = rootView(activity) ?: return
        // The !! holds because rootView returned a view, which it does only for a non-null
        // activity.
        val okText = activity!!.getString(android.R.string.ok)
        // Messages over 60 characters, for example a 61-character error, get
        // MultilineSnackbarIndefiniteListener; shorter ones get SnackbarIndefiniteListener.
        val listener: View.OnClickListener =
                if (message.length > 60) MultilineSnackbarIndefiniteListener else SnackbarIndefiniteListener
        makeSnackbar(view, message, Snackbar.LENGTH_INDEFINITE).setAction(okText, listener).show()
    }

    private fun rootView(activity: Activity?): View? {
        if (activity == null || activity.isFinishing) return null
        // The content view keeps the snackbar inside the activity's layout; the decor view is used
        // only when content is not found.
        return activity.findViewById(android.R.id.content) ?: activity.window?.decorView
    }

    private fun makeSnackbar(view: View, message: String, duration: Int): Snackbar {
        val snackbar = Snackbar.make(view, message, duration)
        // The Material text view is looked up by id; the ?. leaves the line limit unset if that
        // view is absent.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = SNACKBAR_MAX_LINES
        return snackbar
    }

    // ---- Text ----

    fun isEmpty(text: CharSequence?): Boolean = text == null || text.toString().trim().isEmpty()

    fun isEmailValid(email: String?): Boolean = !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email!!.trim()).matches()

    /**
     * "HOME screen_title" becomes "Home Screen Title"; null stays null.
     */
    fun toCamelCase(text: String?): String? {
        if (text == null) return null
        // Underscores become spaces, and the empty pieces that split makes from repeated spaces
        // are dropped. Each word is lowercased, then its first letter is title-cased, so
        // "HOME__screen" gives "Home Screen".
        return text.replace('_', ' ').split(' ').filter { it.isNotEmpty() }
                .joinToString(" ") { word -> word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) } }
    }

    /**
     * The last ten digits of a phone number, so "+91 98765-43210" and "098765 43210" both give
     * "9876543210". Shorter numbers come back as their digits.
     */
    fun getPhoneNumberWithoutCode(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        // Keeping the last ten digits drops a country code or leading zero: "+91 98765-43210" has
        // 12 digits, so substring(2) leaves ten.
        return if (digits.length > 10) digits.substring(digits.length - 10) else digits
    }

    /**
     * The first run of 4 to 8 digits in an SMS, i.e. its one-time password; null when there is none.
     */
    fun getVerificationCodeFromMessage(message: String?): String? {
        if (message == null) return null
        // The lookarounds require the run to stand alone. In "Code 123456789" the nine digits are
        // not cut down to eight, so null is returned, while "OTP 4821." gives "4821".
        val matcher = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)").matcher(message)
        return if (matcher.find()) matcher.group(1) else null
    }

    // ---- Dates ----

    /**
     * "yyyy-MM-dd hh:mm:ss" → "yyyy-MM-dd": only the date part of a date-time string.
     */
    fun dateSubstring(date: String): String {
        val trimmed = date.trim()
        // A space or 'T' ends the date part. The end > 0 test returns the whole trimmed text when
        // it has no separator or starts with one, so "yyyy-MM-ddTHH:mm" keeps only "yyyy-MM-dd".
        val end = trimmed.indexOfFirst { it == ' ' || it == 'T' }
        return if (end > 0) trimmed.substring(0, end) else trimmed
    }

    /**
     * Formats a server date (a date string in one of INPUT_FORMATS, or epoch seconds or
     * milliseconds) in the form chosen by type: 0 "dd MMM yyyy", 1 "dd/MM/yyyy", 2 "hh:mm a",
     * 3 "dd MMM yyyy, hh:mm a", 4 how many days ago. Throws IllegalArgumentException for a date it
     * cannot read or an unknown type.
     */
    fun getFormattedDate(date: Any, type: Int): String {
        val parsed = parseDate(date)
        if (type == TYPE_DAYS_OLD) {
            // Both dates are truncated to local midnight, so a time late yesterday counts as 1 day
            // ago even a minute later. A future date gives a negative count, which the first
            // branch reports as Today.
            val days = TimeUnit.MILLISECONDS.toDays(startOfDay(Date()).time - startOfDay(parsed).time)
            return when {
                days <= 0L -> "Today"
                days == 1L -> "1 day ago"
                else -> "$days days ago"
            }
        }
        if (type < 0 || type >= OUTPUT_FORMATS.size) throw IllegalArgumentException("Unknown date type $type")
        // A new SimpleDateFormat per call avoids sharing one across threads. The device locale
        // supplies month names and AM/PM, so type 2 gives something like "03:45 PM".
        return SimpleDateFormat(OUTPUT_FORMATS[type], Locale.getDefault()).format(parsed)
    }

    /** Today in the form of getFormattedDate's type 1. */
    fun getCurrentDate(): String = SimpleDateFormat(OUTPUT_FORMATS[1], Locale.getDefault()).format(Date())

    private fun parseDate(date: Any): Date {
        // Date and numeric inputs skip string parsing; numbers go through epochToDate's
        // seconds-or-milliseconds rule.
        when (date) {
            is Date -> return date
            is Number -> return epochToDate(date.toDouble())
        }
        val text = date.toString().trim()
        // Numeric strings are epochs too, so "1600000000" is below 10^11 and is read as seconds.
        text.toDoubleOrNull()?.let { return epochToDate(it) }
        for (pattern in INPUT_FORMATS) {
            // Locale.US makes parsing independent of the device language. A new non-lenient format
            // per pattern rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            val format = SimpleDateFormat(pattern, Locale.US)
            format.isLenient = false
            // A pattern ending in a quoted Z reads that letter literally, so its time zone is set
            // to UTC here. Patterns without an offset use the device time zone.
            if (pattern.endsWith("'Z'")) format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                // parse(String) need not consume the whole text, so a date-only pattern would
                // accept a full timestamp and drop its time. The fullest patterns therefore come
                // first. A null result moves on to the next pattern.
                return format.parse(text) ?: continue
            } catch (e: ParseException) {
                // try the next form
            } catch (e: IllegalArgumentException) {
                // pattern letter not known on this runtime: try the next form
            }
        }
        // Reached only when every pattern failed; getFormattedDate's callers receive this
        // exception.
        throw IllegalArgumentException("Unparseable date: $text")
    }

    /** Values below 10^11 are seconds (up to the year 5138), larger ones milliseconds. */
    private fun epochToDate(value: Double): Date =
            Date(if (value < 1e11) (value * 1000).toLong() else value.toLong())

    /**
     * Uses the device's default time zone, so the day boundaries in the days-ago count are local
     * midnights.
     */
    private fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    // ---- App and device ----

    /**
     * The resource id the server knows this app by: the collection app's for the totalrecall
     * build, the client app's otherwise.
     */
    fun getResourceId(): String =
            if (BuildConfig.APPLICATION_ID.contains("totalrecall")) ApiConstants.COLLECTION_RESOURCE_ID
            else ApiConstants.CLIENT_RESOURCE_ID

    /**
     * The property's default getter would be named getResourceId and clash with the function
     * above, so on the JVM it is renamed resourceIdValue.
     */
    @get:JvmName("resourceIdValue")
    val resourceId: String
        get() = getResourceId()

    /** Settings.Secure.ANDROID_ID of this device ("" when it cannot be read). */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        // A value already held in App.ANDROID_ID is returned without a settings lookup; otherwise
        // the value is read on every call and not stored here.
        if (App.ANDROID_ID.isNotEmpty()) return App.ANDROID_ID
        return Settings.Secure.getString(App.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** "Manufacturer Model", without repeating the manufacturer when the model starts with it. */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // The prefix test ignores case. Manufacturer "maker" with model "MAKER Phone 2" keeps only
        // the model, and toCamelCase then gives "Maker Phone 2".
        val name = if (model.lowercase(Locale.US).startsWith(manufacturer.lowercase(Locale.US))) model else "$manufacturer $model"
        return toCamelCase(name.trim()) ?: ""
    }

    fun isDeviceEmulator(): Boolean {
        // A single match among these build-field markers is enough to return true.
        return (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"))
    }

    /** Test-signed build or an su binary on one of the usual paths. */
    fun isDeviceRooted(): Boolean {
        // Build.TAGS can be null, hence the comparison with true.
        if (Build.TAGS?.contains("test-keys") == true) return true
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su")
        // Only existence counts; the files are not run or inspected.
        return paths.any { File(it).exists() }
    }

    /** versionCode of the installed app (0 when unknown). */
    @Suppress("DEPRECATION")
    fun getAppVersionNumber(): Int {
        return try {
            val context = App.appContext
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28. toInt() keeps its low 32 bits, which equal
            // versionCode when no major version is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
        } catch (e: Exception) {
            // Any failure, such as the package lookup throwing, gives 0.
            0
        }
    }

    /** Opens the app's store page, in the Play Store app when it is there, else in the browser. */
    fun updateApp(activity: Activity, packageName: String) {
        try {
            // The market scheme needs an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    fun isConnectingToInternet(context: Context?): Boolean {
        if (context == null) return false
        // A missing or unexpected service reports offline instead of throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }

    fun hideKeyboard(activity: Activity) {
        // The focused view's window token is used. Without focus, the decor view's token still
        // lets the keyboard be hidden.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The e-mail addresses of the Google accounts on the device. */
    fun getAllAccounts(context: Context): ArrayList<String> {
        val emails = ArrayList<String>()
        try {
            // Only accounts of type com.google are read.
            for (account in AccountManager.get(context).getAccountsByType("com.google")) {
                // Names that are not valid e-mail addresses, and duplicates, are skipped; the rest
                // keep the account manager's order.
                if (isEmailValid(account.name) && !emails.contains(account.name)) emails.add(account.name)
            }
        } catch (e: SecurityException) {
            // no permission to read accounts: no suggestions
        }
        return emails
    }

    /** Starts the device-data uploads (AppWise) once the permissions are granted. */
    fun initializeAppwise(activity: Activity) {
        AppWise.getInstance(activity).init()
    }

    /**
     * Deletes the app's own data (files, caches, databases, preferences), leaving the lib folder.
     */
    fun clearApplicationData(context: Context) {
        // The parent of cacheDir is the app's private data directory. The call returns without
        // deleting anything if it has no parent.
        val appDir = File(context.cacheDir.parent ?: return)
        // Every other top-level entry is deleted depth-first. A failed deletion does not stop the
        // others.
        appDir.list()?.filter { it != "lib" }?.forEach { deleteRecursively(File(appDir, it)) }
    }

    private fun deleteRecursively(file: File): Boolean {
        // Children go first because File.delete fails on a non-empty directory.
        if (file.isDirectory) file.listFiles()?.forEach { deleteRecursively(it) }
        return file.delete()
    }

    /**
     * Fetches Remote Config at most once an hour (Constants.REMOTE_CONFIG_CACHE seconds); fetched
     * values are activated when the fetch succeeds.
     */
    fun fetchFirebaseRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // The argument is the cache expiration in seconds, so a call within that window is
        // answered from cached values without a network fetch.
        firebaseRemoteConfig.fetch(Constants.REMOTE_CONFIG_CACHE)
                .addOnCompleteListener(FetchFirebaseRemoteConfigListener<Void>(firebaseRemoteConfig))
    }

    // ---- Files ----

    private fun appFolder(subFolder: String = ""): File {
        // Built from the external storage root, so an empty subFolder gives ".../alvatia/". mkdirs
        // also creates any missing parents.
        val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/" + APP_FOLDER + "/" + subFolder)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** A new file path for an "other" document (a photo taken for a task), e.g. ".../Other_1612345678.jpg". */
    fun getOtherDocNameWithExtension(extension: String): String =
            File(appFolder(), "Other_" + System.currentTimeMillis() + "." + extension).absolutePath

    /** The name (no folder) for a new agreement PDF, e.g. "Agreement_1612345678.pdf". */
    fun getAgreementPDFNameWithExtension(extension: String): String =
            "Agreement_" + System.currentTimeMillis() + "." + extension

    /**
     * The file-system path of a content or file Uri. Content that has no path of its own (e.g. from
     * a cloud provider) is copied into the cache folder and that copy's path is returned.
     */
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        // file Uris already carry their path.
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        try {
            // Document Uris are mapped by authority. Any branch that finds nothing falls through
            // to copyToCache.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                when (uri.authority) {
                    "com.android.externalstorage.documents" -> {
                        // Ids here look like "primary:Download/a.pdf". Only the primary volume
                        // maps to a path; other volumes fall through to the copy.
                        val split = docId.split(":")
                        if ("primary".equals(split[0], ignoreCase = true) && split.size > 1)
                            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                    "com.android.providers.downloads.documents" -> {
                        // An id starting with "raw:" holds the path itself after that
                        // four-character prefix.
                        if (docId.startsWith("raw:")) return docId.substring(4)
                        // Numeric ids are looked up in the public downloads table; non-numeric ids
                        // fall through.
                        docId.toLongOrNull()?.let {
                            val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it)
                            queryDataColumn(context, contentUri, null, null)?.let { path -> return path }
                        }
                    }
                    "com.android.providers.media.documents" -> {
                        val split = docId.split(":")
                        // The id's prefix picks the media table, so "image:42" queries the images
                        // table for _id 42.
                        val contentUri = when (split[0]) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Files.getContentUri("external")
                        }
                        if (split.size > 1)
                            queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))?.let { return it }
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // A data path is returned only when a file exists there; otherwise the content is
                // copied.
                queryDataColumn(context, uri, null, null)?.let { if (File(it).exists()) return it }
            }
        } catch (e: Exception) {
            // fall through to the copy below
        }
        // Also reached after any exception above, so a readable Uri still yields the path of a
        // cache copy.
        return copyToCache(context, uri)
    }

    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        var cursor: Cursor? = null
        try {
            @Suppress("DEPRECATION")
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // A negative index means the result has no DATA column.
                if (index >= 0) return cursor.getString(index)
            }
        } catch (e: Exception) {
            // Any query failure gives null, so the caller moves on to the copy.
            return null
        } finally {
            // The finally closes the cursor on every path, including the early returns.
            cursor?.close()
        }
        return null
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            var name: String? = null
            // The display name keeps the picked file's own name and extension for the copy.
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) name = it.getString(0)
            }
            if (name == null) {
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
                // Without a display name, a name is made from the current time and the MIME type's
                // extension, for example "picked_1612345678.pdf".
                name = "picked_" + System.currentTimeMillis() + (if (extension != null) ".$extension" else "")
            }
            // File(name).name keeps only the last path segment, so slashes in a display name
            // create no subfolders. A copy with the same name replaces an earlier one.
            val target = File(context.cacheDir, File(name!!).name)
            // A null stream from openInputStream makes the whole call return null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scales a photo down to at most 1280 px on its longer side and writes it as an 80 % JPEG
     * next to the original ("..._compressed.jpg"). Returns null when the file is not an image.
     */
    fun compressImage(file: File): File? {
        val bounds = BitmapFactory.Options()
        // A bounds-only decode reads the size without allocating pixels. A file that is not an
        // image leaves the size non-positive, hence the null.
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // The sample doubles while one more halving would still leave the longer side at or above
        // 1280. For a 4000 px side, 4000/2 = 2000 passes and 4000/4 = 1000 does not, so sample is
        // 2 and the decode is 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) sample *= 2
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        var bitmap = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null
        val longer = Math.max(bitmap.width, bitmap.height)
        // A power-of-two decode rarely lands on 1280 exactly, so an exact scale finishes the job:
        // 2000 px becomes 1280, and the other side is scaled by the same 0.64.
        if (longer > MAX_IMAGE_SIDE) {
            val scale = MAX_IMAGE_SIDE.toFloat() / longer
            val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            // createScaledBitmap can return the same bitmap, so the original is recycled only when
            // a new one was made.
            if (scaled != bitmap) bitmap.recycle()
            bitmap = scaled
        }
        // Written beside the original, which is kept; an earlier compressed copy with the same
        // name is overwritten.
        val target = File(file.parentFile, file.nameWithoutExtension + "_compressed.jpg")
        return try {
            // Quality 80 of 100. The output is JPEG whatever the input type.
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            target
        } catch (e: Exception) {
            null
        } finally {
            // The bitmap is recycled on every path, so callers only ever get the file.
            bitmap.recycle()
        }
    }

    /**
     * The longest side in pixels that compressImage keeps; both the sampling loop and the final
     * scale compare against it.
     */
    private const val MAX_IMAGE_SIDE = 1280

    /**
     * Opens a file in the app that handles its type, through the app's FileProvider (file:// Uris
     * are refused from Android N on).
     */
    fun openFileForNougat(context: Context, file: File) {
        // getUriForFile throws IllegalArgumentException unless the provider with this authority
        // covers the file's folder.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).lowercase(Locale.US)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        // Gives the receiving app read access to this content Uri for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Starting an activity from a non-activity context requires a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The snackbar appears only when context is an activity; otherwise nothing is shown.
            snackPeak(context as? Activity, "No app found to open this file")
        }
    }

    /**
     * The post arguments of a file upload as the linking worker sends them: keys kept, values as
     * text.
     */
    fun createFilePostParamMap(postArgs: Map<String, Any>): HashMap<String, String> {
        val map = HashMap<String, String>()
        // toString() turns each value into text, so 3 becomes "3" and true becomes "true".
        for ((key, value) in postArgs) map[key] = value.toString()
        return map
    }

    /**
     * Records the end of a document upload: the document's upload status becomes Uploaded (or
     * Error when url is empty); for signed documents the url is kept as well.
     */
    fun updateFileStatus(fileType: String, url: String) {
        // Writes go straight to the preference manager; a file type not listed below changes
        // nothing.
        val pm = App.preferenceManager
        // An empty url signals a failed upload, so the status becomes ERROR.
        val status = if (url.isEmpty()) Constants.ImageUploadStatus.ERROR.imageUploadStatus
        else Constants.ImageUploadStatus.UPLOADED.imageUploadStatus
        when (fileType) {
            Constants.SELFIE -> pm.selfieUploadStatus = status
            Constants.PAN -> pm.panUploadStatus = status
            Constants.SELFIE_WITH_AGENT -> pm.selfieWithAgentUploadStatus = status
            Constants.BANK_STATEMENT -> pm.bankStatementUploadStatus = status
            Constants.EMPLOYEE_ID -> pm.employeeIDUploadStatus = status
            Constants.STUDENT_ID_FRONT -> pm.studentIdFrontUploadStatus = status
            Constants.STUDENT_ID_BACK -> pm.studentIdBackUploadStatus = status
            // Both agreement kinds share one status field.
            Constants.AGREEMENT_FORM, Constants.BA_AGREEMENT_FORM -> pm.agreementUploadStatus = status
            Constants.SIGNED_DOCUMENTS -> {
                pm.signedDocUploadStatus = status
                // The url is written only on success, so a failed upload leaves a stored url in
                // place.
                if (url.isNotEmpty()) pm.signedDocUrl = url
            }
        }
    }
}
