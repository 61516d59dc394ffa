/*
 * Shows a checklist of signed documents, choosing which boxes appear from the customer segment
 * saved in preferences, and records the ticked ones in the shared BA data holder. Injection runs
 * in onCreateView, so the preferences and data holder are ready before onViewCreated sets labels,
 * visibility and the button listeners. Next stores the ticked set as a JSON object and raises the
 * holder's flag before going back. Cancel goes back and clears the flag, so readers of the holder
 * can tell whether a list was confirmed.
 */
package com.alvatia.TotalRecall.SignedDoc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import org.json.JSONObject
import javax.inject.Inject
import android.widget.CheckBox

/**
 * Each of these looks the view up again with findViewById on every access; none is cached.
 */
private val View.next get() = findViewById<View>(R.id.next)
private val View.cancel get() = findViewById<View>(R.id.cancel)
private val View.signedDoc_govId_front get() = findViewById<CheckBox>(R.id.signedDoc_govId_front)
private val View.signedDoc_govId_back get() = findViewById<CheckBox>(R.id.signedDoc_govId_back)
private val View.signedDoc_stuId_front get() = findViewById<CheckBox>(R.id.signedDoc_stuId_front)
private val View.signedDoc_stuId_back get() = findViewById<CheckBox>(R.id.signedDoc_stuId_back)
private val View.signedDoc_form60 get() = findViewById<CheckBox>(R.id.signedDoc_form60)
private val View.signedDoc_panCard get() = findViewById<CheckBox>(R.id.signedDoc_panCard)

class SignedDocListFragment : Fragment() {
    // The same view that onCreateView returns, so root and view refer to the one layout.
    lateinit var root: View
    @Inject
    lateinit var pm: PreferencesManager
    lateinit var type: String

    @Inject
    lateinit var dataHolder: BA_Data_Holder

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.signed_doc_list_fragment, container, false)
        // Must run before onViewCreated, which reads pm straight away.
        App.appComponent.inject(this)

        return root
    }

    // Called from onViewCreated, so view is already set and the non-null assertions hold.
    private fun setListener() {
        view!!.next.apply {
            this.setOnClickListener {
                // Storing the selection before navigateUp means the holder is filled before the
                // previous screen resumes.
                onConfirmClick()
                findNavController().navigateUp()
            }
        }

        view!!.cancel.apply {
            this.setOnClickListener {
                findNavController().navigateUp()
                // Clearing the flag marks the holder's list as not confirmed; any earlier
                // signedDocListData is left as it was.
                dataHolder.signedDocListDataSet = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()
        // When no upload type is stored, a fixed default label is shown; otherwise the stored type
        // becomes the label.
        if (pm.frontGovernmentUploadType == "") {
            root.signedDoc_govId_front.text = "Government Id Front"
        } else {
            root.signedDoc_govId_front.text = pm.frontGovernmentUploadType
        }
        if (pm.backGovernmentUploadType == "") {
            root.signedDoc_govId_back.text = "Government Id Back"
        } else {
            root.signedDoc_govId_back.text = pm.backGovernmentUploadType
        }

        // The segment match ignores case. Any other segment leaves every box as the layout
        // declares it.
        if (pm.segment.equals("student", true)) {
            root.signedDoc_govId_front.visibility = View.VISIBLE
            root.signedDoc_govId_back.visibility = View.VISIBLE
            root.signedDoc_stuId_front.visibility = View.VISIBLE
            root.signedDoc_stuId_back.visibility = View.VISIBLE
            root.signedDoc_form60.visibility = View.VISIBLE
            root.signedDoc_panCard.visibility = View.VISIBLE

        } else if (pm.segment.equals("salaried", true)) {
            root.signedDoc_govId_front.visibility = View.VISIBLE
            root.signedDoc_govId_back.visibility = View.VISIBLE
            root.signedDoc_stuId_front.visibility = View.GONE
            root.signedDoc_stuId_back.visibility = View.GONE
            root.signedDoc_form60.visibility = View.GONE
            root.signedDoc_panCard.visibility = View.VISIBLE
        }
    }

    // Only ticked boxes become keys, each mapped to true; unticked ones are left out rather than
    // stored as false. For example, a salaried user who ticks the government front and PAN boxes
    // gives a two-key object with GOVERNMENT_FRONT and PAN. If the segment matches neither branch,
    // an empty object is stored and the flag is still set.
    fun onConfirmClick() {
        val jsonObject = HashMap<String, Boolean>()
        if (pm.segment.equals("student", true)) {
            if (root.signedDoc_govId_front.isChecked) {
                jsonObject[Constants.GOVERNMENT_FRONT] = true
            }
            if (root.signedDoc_govId_back.isChecked) {
                jsonObject[Constants.GOVERNMENT_BACK] = true
            }
            if (root.signedDoc_stuId_front.isChecked) {
                jsonObject[Constants.STUDENT_ID_FRONT] = true
            }
            if (root.signedDoc_stuId_back.isChecked) {
                jsonObject[Constants.STUDENT_ID_BACK] = true
            }
            if (root.signedDoc_form60.isChecked) {
                // Unlike the other entries, this key is a literal and not a Constants value.
                jsonObject["Form 60"] = true
            }
            if (root.signedDoc_panCard.isChecked) {
                jsonObject[Constants.PAN] = true
            }

        } else if (pm.segment.equals("salaried", true)) {
            if (root.signedDoc_govId_front.isChecked) {
                jsonObject[Constants.GOVERNMENT_FRONT] = true
            }
            if (root.signedDoc_govId_back.isChecked) {
                jsonObject[Constants.GOVERNMENT_BACK] = true
            }
            if (root.signedDoc_panCard.isChecked) {
                jsonObject[Constants.PAN] = true
            }
        }
        dataHolder.signedDocListData = JSONObject(jsonObject as Map<Any?, Any?>?)
        dataHolder.signedDocListDataSet = true
    }
}
