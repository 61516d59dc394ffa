/*
 * Screen that shows the user's referral code, copies it to the clipboard on tap, and lists every
 * activity that accepts a plain-text ACTION_SEND in a four-column grid. onViewCreated queries
 * those activities, injects dependencies, reads the code from preferences and attaches the
 * adapter. Injection must happen before pm or trAnalytics is read. Tapping a cell logs an
 * analytics event, then sends an explicit intent to that activity. The text of that intent is
 * either the referral message or a bare store link, depending on a radio button.
 */
package com.alvatia.TotalRecall.ShareScreen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.baseParents.ParentFragment
import com.alvatia.util.AllAnalytics
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import com.alvatia.widgets.TypefaceTextView

import javax.inject.Inject

class ShareScreenFragment : ParentFragment(), ShareScreenAdapter.ItemClickListener {

    @Inject
    internal lateinit var pm: PreferencesManager

    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    private var mReferralCode: String? = null

    /**
     * The code appears twice: once in the readable text, and once inside a URL-encoded referrer
     * (%3D for =, %26 for &) carrying campaign, source and medium. While mReferralCode is null,
     * the template inserts the text "null".
     */
    private fun getSharingText(): String {
        return "Buy now and pay later using RedCarpet!" +
                "\n\nSign Up using my code $mReferralCode on the app to get instant credit. Download the app using link - \n" +
                "https://play.google.com/store/apps/details?id=com.alvatia.rewardpay" +
                "&referrer=utm_campaign%3D$mReferralCode%26utm_source%3D${Constants.CAMPAIGN_TERM_USER_INVITE}%26utm_medium%3Dapp"
    }

    internal lateinit var adapter: ShareScreenAdapter
    private lateinit var listApp: List<ResolveInfo>

    /**
     * The send intent is built only to ask which activities can handle plain text. Flags of 0
     * apply no extra filtering.
     */
    private fun showAllShareApp(): List<ResolveInfo> {
        val shareIntent = Intent(Intent.ACTION_SEND, null)
        shareIntent.putExtra(Intent.EXTRA_TEXT, getSharingText())
        shareIntent.type = "text/plain"
        val packageManager = if (activity != null) activity!!.packageManager else null
        return packageManager!!.queryIntentActivities(shareIntent, 0)
    }

    private fun share(packageInfo: ResolveInfo) {
        val appName = packageInfo.loadLabel(activity?.packageManager)
        // The target's label is logged as the app name, with an empty string when no label is
        // available.
        trAnalytics.eventSharing(AllAnalytics.REFERRAL_CODE_SHARING, appName?.toString() ?: "", AllAnalytics.UNDETERMINED)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareingText())
        // Setting the component makes the intent explicit, so it goes straight to the chosen
        // activity without a chooser.
        shareIntent.component = ComponentName(packageInfo.activityInfo.packageName, packageInfo.activityInfo.name)
        shareIntent.type = "text/plain"
        startActivity(shareIntent)
    }

    /**
     * The radio button is read at share time, so the choice made just before tapping applies.
     * requireView throws if the view has been destroyed.
     */
    private fun getShareingText(): String {
        val passBookRadioButton = requireView().findViewById<RadioButton>(R.id.shareRedcarpet)
        return if (passBookRadioButton.isChecked) {
            getSharingText()
        } else {
            "https://play.google.com/store/apps/details?id=com.alvatia.totalrecallapp"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(inflater.context)
                .inflate(R.layout.share_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listApp = showAllShareApp()
        // pm and trAnalytics are lateinit and throw if read before this call.
        App.appComponent.inject(this)
        trAnalytics.visitedScreen(AllAnalytics.REFERRAL_CODE_SHARING_SCREEN)

        requireView().findViewById<TypefaceTextView>(R.id.referralCode).text = pm.referral_code
        // Stored here so that later calls to getSharingText embed the code.
        mReferralCode = pm.referral_code
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.shareSR)
        val layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView.layoutManager = layoutManager
        adapter = ShareScreenAdapter(requireContext(), listApp)
        adapter.setClickListener(this)
        requireView().findViewById<TypefaceTextView>(R.id.referralCode).setOnClickListener { copyReferral() }
        requireView().findViewById<TypefaceTextView>(R.id.textView7).setOnClickListener { copyReferral() }
        recyclerView.adapter = adapter
    }

    override fun onItemClick(view: View, position: Int) {
        // The position indexes wlistApp, the adapter's grouped display order, not the query order
        // of listApp.
        share(adapter.wlistApp[position])
    }

    fun copyReferral() {
        val codeTV = requireView().findViewById<TypefaceTextView>(R.id.referralCode)
        val code = codeTV.text.toString()
        // If the fragment has no activity, the cast of null to the non-null ClipboardManager type
        // throws.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Referral Code", code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Copied Referral Code to Clipboard", Toast.LENGTH_SHORT).show()
    }
}
