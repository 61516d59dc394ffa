/*
 * Builds a questionnaire as a chain of cards, each described by a JSON string map read from
 * Firebase Remote Config. On create it injects dependencies, calls
 * Utils.fetchFirebaseRemoteConfig, and parses the "flow_starter" entry; if that gives null, a
 * failure toast is shown and the screen closes. A map of type "static" becomes a two-button
 * question card, and a map of type "group" becomes a card of input fields. Choosing an answer
 * records its value, removes every later card and appends the card that the answer names. Every
 * card is tagged with the running cardCount, and removeView uses these tags to prune the chain.
 */
package com.alvatia.CommonForm

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.ui.activities.BaseActivity
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextInputEditText
import com.alvatia.widgets.TypefaceTextView

import javax.inject.Inject

class CommonFormActivity : BaseActivity() {
    private var mProgressDialog: Dialog? = null
    lateinit var mActivity: Activity
    /**
     * Tag of the newest card, which is also the number of cards shown, since tags run
     * 1..cardCount.
     */
    private var cardCount = 0
    private var cardData: HashMap<String, String>? = null
    /**
     * Chosen answer values, keyed by each static card's fieldName.
     */
    private var viewInfo: HashMap<String, Any> = HashMap()

    @Inject
    lateinit var firebaseRemoteConfig : FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_form)

        mActivity = this
        App.appComponent.inject(this)

        Utils.fetchFirebaseRemoteConfig(firebaseRemoteConfig)

        setViews()
    }

    private fun setViews() {

        val gson = Gson()
        cardData = gson.fromJson<Any>(
            firebaseRemoteConfig.getString(FLOW_STARTER),
            HashMap::class.java
        ) as HashMap<String, String>?

        if (cardData == null) {
            stopGoBack()
        } else {
            addView(returnViewOnType(cardData))
        }

        findViewById<View>(R.id.common_toolbar).findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener {
            finish()
        }
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        findViewById<ImageView>(R.id.submit_icon).isEnabled = false

        findViewById<ImageView>(R.id.submit_icon).setOnClickListener{}
    }

    /**
     * Returns null when the map is null, has no type, or has a type other than "static" or
     * "group"; addView ignores null.
     */
    private fun returnViewOnType(cardData: HashMap<String, String>?): View? {

        cardData?.let {
            // The toolbar title and forward-button text change only when both keys are present.
            if (it.containsKey("mainHead") && it.containsKey("mainButton")) {
                findViewById<View>(R.id.common_toolbar).findViewById<TypefaceTextView>(R.id.item_name).text = it["mainHead"]
                findViewById<TypefaceTextView>(R.id.go_forward_text).text = it["mainButton"]
            }
            if (it.containsKey("type")) {
                if (it["type"].equals("static")) {

                    val view =
                        LayoutInflater.from(mActivity).inflate(R.layout.static_question,
                            null)

                    // Incremented before tagging, so the first card gets tag 1.
                    cardCount++
                    view.tag = cardCount

                    val pButton =
                        view.findViewById(R.id.card_yes) as TypefaceTextView
                    val nButton = view.findViewById(R.id.card_no) as TypefaceTextView
                    val title =
                        view.findViewById(R.id.card_title) as TypefaceTextView
                    title.text = it["question"]
                    pButton.text = it["pButton"]
                    nButton.text = it["nButton"]

                    val cardView = view

                    // Inside this listener, it is still the current card's map, because the click
                    // parameter is named _; pCard names another Remote Config key holding the next
                    // card.
                    pButton.setOnClickListener { _ ->
                        pButton.isSelected = true
                        nButton.isSelected = false
                        this.cardData = Gson().fromJson<Any>(
                            firebaseRemoteConfig.getString(it["pCard"]),
                            HashMap::class.java
                        ) as HashMap<String, String>?
                        viewInfo[it["fieldName"]!!] = it["pButtonToSend"]!!
                        // Drops later cards before appending, so changing an earlier answer
                        // replaces the old branch instead of stacking a second one.
                        removeView(cardView.tag as Int)
                        addView(returnViewOnType(this.cardData))
                    }

                    nButton.setOnClickListener { _ ->
                        nButton.isSelected = true
                        pButton.isSelected = false
                        this.cardData = Gson().fromJson<Any>(
                            firebaseRemoteConfig.getString(it["nCard"]),
                            HashMap::class.java
                        ) as HashMap<String, String>?

                        viewInfo[it["fieldName"]!!] = it["nButtonToSend"]!!
                        removeView(cardView.tag as Int)
                        addView(returnViewOnType(this.cardData))
                    }
                    return view
                } else if (it["type"].equals("group")) {
                    val view =
                        LayoutInflater.from(mActivity)
                            .inflate(R.layout.base_card, null)
                    cardCount++
                    view.tag = cardCount
                    val parent = view.findViewById(com.alvatia.R.id.parent) as LinearLayout
                    // Throws if size is missing or not numeric.
                    val size = it["size"]!!.toInt()
                    var i = 0
                    while (i < size) {
                        // The pre-increment makes i run 1..size: with size 2, field_1_type and
                        // field_2_type are read. The else branch reuses the already-incremented i,
                        // and any other type adds nothing.
                        if (it["field_" + ++i + "_type"] == "text") {
                            //Creating a text field
                            val et = TypefaceTextInputEditText(mActivity)
                            et.hint = it["field_" + i]
                            parent.addView(et)
                        } else if (it["field_" + i + "_type"] == "email") {
                            //Creating a text field
                            val et = TypefaceTextInputEditText(mActivity)
                            et.hint = it["field_" + i]
                            parent.addView(et)
                        }
                    }
                    return view
                }
            }

        }
        // Also reached for a group card with no static branch taken.
        return null
    }

    private fun stopGoBack() {
        Toast.makeText(mActivity, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun addView(cardView: View?) {
        if (cardView != null) {
            findViewById<LinearLayout>(R.id.edit_layout).addView(cardView)
            // Posting defers the scroll until after layout, once cardView.bottom holds the card's
            // laid-out position.
            findViewById<ScrollView>(R.id.main_scroll).post{
                findViewById<ScrollView>(R.id.main_scroll).scrollTo(0, cardView.bottom)
            }
        }
    }

    // Removes every card added after the card with the given tag
    private fun removeView(tag: Int) {
        var i = 0
        // For example, with tag 2 and cardCount 5, the views tagged 3, 4 and 5 are removed, i
        // becomes 3 and cardCount drops to 2, so the next card is tagged 3 again.
        if (tag < cardCount && tag + 1 <= cardCount) {
            (tag + 1 .. cardCount).forEachIndexed{j, _ ->
                findViewById<LinearLayout>(R.id.edit_layout).removeView(findViewById<LinearLayout>(R.id.edit_layout).findViewWithTag<View>(j+tag+1))
                i++
            }
        }
        cardCount -= i
    }

    private fun addTextWatchAndKeyListener(){

    }

    companion object {
        /**
         * Remote Config key of the first card's JSON.
         */
        const val FLOW_STARTER = "flow_starter"
    }
}
