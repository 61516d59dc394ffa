/*
 * Stateless helpers called from shared screens. Most start an intent or show a dialog on the
 * Context or Activity passed in; the rest compute text or numbers. The language and ticket helpers
 * also read the app-wide preference manager. createTicket posts through CollectionClient and shows
 * the outcome in a snackbar on the main thread.
 */
package com.alvatia.Utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.ApiCalls.model.AddressItem
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.TotalRecall.TaskFlow.model.Address
import com.alvatia.client.ApiConstants
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogTicketSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale

/**
 * What this build (the agents' app) does for the screens it shares with the other app builds:
 * settings and permission screens, addresses and distances, language, support tickets and the
 * screens that follow a payment.
 */
object FlavorsUtils {

    /**
     * This is the mean Earth radius. The haversine result is this radius times the central angle,
     * so distances come out in kilometres.
     */
    private const val EARTH_RADIUS_KM = 6371.0
    /**
     * This is a compile-time constant, so the page is always fetched under the same base URL as
     * the API.
     */
    private const val PRIVACY_POLICY_URL = ApiConstants.BASE_URL + "/privacy_policy"

    /** The languages the app offers: code and name in that language. */
    private val LANGUAGES = arrayOf("en" to "English", "hi" to "हिन्दी")

    /** The permission screen of this build needs no extra set-up beyond logging the visit. */
    fun permissionsOnCreate() {
        // The safe call means nothing is logged when allAnalytics is null.
        App.allAnalytics?.visitedScreen("Permission Screen")
    }

    /** Why the app reads SMS, for the permission screen. */
    @StringRes
    fun getSmsPermissionString(): Int = R.string.sms_permission_text

    /** Opens the app's page in the system settings, where the user can grant permissions. */
    fun openAppPermission(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK;
        // startActivity would throw. An Activity starts it in its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Asks the user to turn location on; Yes opens the location settings. */
    fun buildAlertMessageNoGps(context: Context) {
        // The dialog is not cancelable, so back or an outside tap cannot close it; the user must
        // answer Yes or No.
        AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.enable_gps))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.yes)) { _, _ ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // This is the same NEW_TASK rule as in openAppPermission. Here it applies
                    // inside the click handler.
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                .setNegativeButton(context.getString(R.string.no)) { dialog, _ -> dialog.cancel() }
                .create()
                .show()
    }

    /** "building, locality, landmark, city, state pincode" from the parts that are present. */
    fun getFormattedAddress(address: Address): String =
            joinAddress(address.building, address.locality, address.landmark, address.city, address.state,
                    address.pincode ?: address.pin)

    /**
     * The same joining rule applies to the other address model. pincode is preferred over pin when
     * both are set.
     */
    fun getFormattedAddress(address: AddressItem): String =
            joinAddress(address.building, address.locality, address.landmark, address.city, address.state,
                    address.pincode ?: address.pin)

    private fun joinAddress(building: String?, locality: String?, landmark: String?, city: String?, state: String?, pincode: Int?): String {
        // Parts are trimmed and then dropped when null or empty, so neither "  " nor null leaves a
        // stray comma.
        val parts = listOf(building, locality, landmark, city, state).map { it?.trim() }.filter { !it.isNullOrEmpty() }
        val text = parts.joinToString(", ")
        // A pincode of 0 counts as absent. Example: building "12 A", city "Pune", pincode 411001
        // gives "12 A, Pune 411001". With every part empty, only "411001" is returned.
        return if (pincode == null || pincode == 0) text else if (text.isEmpty()) pincode.toString() else "$text $pincode"
    }

    /** Great-circle (haversine) distance in kilometres between two points. */
    fun distanceBetweenInRadius(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        // a is the squared half-chord between the points. Example: points one degree of latitude
        // apart give a central angle of 0.01745 rad, which is 111.2 km.
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        // atan2 turns a into the central angle in radians. Two identical points give 0.
        return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** A distance in kilometres for display: "850 m" below one kilometre, else "2.4 km". */
    fun formatDistance(distanceKm: Double): String =
            if (distanceKm < 1.0) String.format(Locale.getDefault(), "%d m", Math.round(distanceKm * 1000))
            else String.format(Locale.getDefault(), "%.1f km", distanceKm)

    /**
     * A stat title on two lines for the small stat tiles: underscores become spaces and the text
     * breaks at the space nearest its middle. Null stays null.
     */
    fun getSplitStrings(title: String?): String? {
        if (title == null) return null
        val text = title.replace('_', ' ').trim()
        // The positions of all spaces are found after underscores are replaced and the ends
        // trimmed, so edge underscores never cause a break.
        val spaces = text.indices.filter { text[it] == ' ' }
        // A title without any inner space stays on one line.
        if (spaces.isEmpty()) return text
        // Ties go to the earlier space. Example: "total_pending_tasks" has length 19 and middle 9,
        // with spaces at 5 and 13 both 4 away. It becomes "total" on one line and "pending tasks"
        // on the next.
        val middle = spaces.minByOrNull { Math.abs(it - text.length / 2) }!!
        return text.substring(0, middle) + "\n" + text.substring(middle + 1)
    }

    fun openPrivacyPolicy(activity: Activity) {
        // Only a missing browser is caught; it ends in the generic message.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
        } catch (e: ActivityNotFoundException) {
            Utils.snackPeak(activity, activity.getString(R.string.something_went_wrong))
        }
    }

    /** Lets the user pick the app's language; the screen is rebuilt in the chosen one. */
    fun showLanguageDialog(activity: Activity) {
        val current = App.preferenceManager.getlocale()
        // checked is -1 when the stored locale is not in LANGUAGES. In that case no item is
        // preselected.
        val checked = LANGUAGES.indexOfFirst { it.first == current }
        AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.menu_language))
                .setSingleChoiceItems(LANGUAGES.map { it.second }.toTypedArray(), checked) { dialog, which ->
                    val language = LANGUAGES[which].first
                    dialog.dismiss()
                    // Picking the current language only closes the dialog.
                    if (language != current) {
                        // The choice is saved and applied before recreate, so the rebuilt screen
                        // comes up in the new language.
                        App.preferenceManager.setlocale(language)
                        LocaleManager.getInstance(activity).setLocale(language)
                        activity.recreate()
                    }
                }
                .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /** Opens a WhatsApp chat with the number, or says that WhatsApp is not installed. */
    fun openWhatsapp(activity: Activity, number: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$number"))
        // The package restriction stops any browser from taking the link. Without WhatsApp,
        // startActivity throws ActivityNotFoundException, which is handled below.
        intent.setPackage("com.whatsapp")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Utils.snackPeak(activity, activity.getString(R.string.install_whatsapp))
        }
    }

    /** Opens a file in the app that handles its type. */
    fun openFileForNougat(context: Context, file: File) {
        Utils.openFileForNougat(context, file)
    }

    /**
     * After the micro payment the agent goes on with verification, which the start screen routes
     * to from the saved state.
     */
    fun openVerificationActivity(activity: Activity) {
        openStartScreen(activity)
    }

    /** This build has no order tabs: the agent goes back to the start screen, i.e. home. */
    fun openOrderTabActivity(activity: Activity) {
        openStartScreen(activity)
    }

    private fun openStartScreen(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        // If SplashActivity is already in the task, CLEAR_TOP finishes the activities above it
        // rather than stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /** The support-ticket sheet; Send raises the ticket with the entered subject, description and type. */
    fun openTicketDialog(activity: Activity) {
        // The sheet needs a support FragmentManager, so a plain Activity gets no sheet at all.
        val fragmentActivity = activity as? FragmentActivity ?: return
        val sheet = DialogTicketSheet.newInstance()
        sheet.connectListener(object : DialogTicketSheet.ButtonOnClickListener {
            override fun onPositiveClick() {
                // The fields are read while the sheet is still shown, and it is dismissed
                // afterwards.
                createTicket(sheet.getSubject(), sheet.getDescription(), sheet.getType(), sheet.getEmail(), activity)
                sheet.dismiss()
            }

            override fun onNegativeClick() {
                sheet.dismiss()
            }
        })
        sheet.show(fragmentActivity.supportFragmentManager, sheet.tag)
    }

    /** Raises an escalation ticket about a user from a task. */
    fun escalateTicket(subject: String, description: String, tags: String, activity: Activity) {
        // Escalations use the email from preferences instead of one typed by the user.
        createTicket(subject, description, tags, App.preferenceManager.email, activity)
    }

    private fun createTicket(subject: String, description: String, type: String, email: String?, activity: Activity) {
        val body = HashMap<String, Any>()
        body["subject"] = subject
        body["description"] = description
        body["type"] = type
        // The type is sent both as "type" and as a one-item "tags" list.
        body["tags"] = listOf(type)
        // The email key is left out whenever Utils.isEmpty reports the email as empty.
        if (!Utils.isEmpty(email)) body["email"] = email!!
        body["phone"] = App.preferenceManager.phoneNumber
        ApiCaller().mCollectionClient.createTicket(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    override fun onNext(response: GenericResponseModel) {
                        // A "success" result shows ticket_created. Any other result shows the
                        // server's message, or the generic text when that is null.
                        val message = if (response.result == "success") activity.getString(R.string.ticket_created)
                        else response.message ?: activity.getString(R.string.something_went_wrong)
                        Utils.snackPeak(activity, message)
                    }

                    override fun onError(e: Throwable) {
                        Utils.snackPeak(activity, activity.getString(R.string.something_went_wrong))
                    }

                    override fun onComplete() {}
                })
    }
}
