/*
 * Shows a searchable list of users fetched through a view model and filters it as the user types
 * or speaks. onCreateView inflates the layout, injects dependencies, logs the screen visit,
 * registers this fragment with the view model, and sets up the search box and voice icon. onResume
 * asks the view model for the list until onGettingInitialData has built the adapter. After that,
 * text changes and speech results go to the adapter's filter. openUserDocsActivity logs an event
 * and navigates to the user documents destination.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.view.ba_search_view.BA_Search_Adapter
import com.alvatia.baseParents.ParentFragment
import com.alvatia.util.AllAnalytics
import com.alvatia.util.Utils

import javax.inject.Inject

class SearchFragment : ParentFragment(), BA_Search_FragmentNavigator, BA_Search_FragmentView {

    private lateinit var root: View

    @Inject
    lateinit var trAnalytics: AllAnalytics

    lateinit var mBASearchViewModel: BA_Search_FragmentViewModel

    private var searchAdapter: BA_Search_Adapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_search, container, false)
        // Injection has to come before the next line, because trAnalytics is a lateinit field and
        // reading it before injection throws.
        App.appComponent.inject(this)
        trAnalytics.visitedScreen(AllAnalytics.HOME_USER_SEARCH_SCREEN)
        setMvvm()
        setupSearchEditText()

        root.findViewById<ImageView>(R.id.search_voice_icon).setOnClickListener {
            displaySpeechRecognizer()
        }
        return root
    }


    private fun setMvvm() {
        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned for the fragment's lifetime.
        mBASearchViewModel = ViewModelProviders.of(this).get(BA_Search_FragmentViewModel::class.java)
        // This hands the fragment to the view model as its navigator and view, which is how the
        // openUserDocsActivity and onGettingInitialData callbacks reach it.
        mBASearchViewModel.setNavigator(this)
        mBASearchViewModel.setViewPresenter(this)
    }

    private fun setupSearchEditText() {
        root.findViewById<AppCompatEditText>(R.id.search_edit_text).requestFocus()



        // The fragment must be attached to an activity here, or the non-null assertion throws.
        val manager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        manager.showSoftInput(root.findViewById(R.id.search_edit_text), InputMethodManager.SHOW_FORCED);

        root.findViewById<AppCompatEditText>(R.id.search_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text typed before the list has loaded is not filtered, because there is no
                // adapter yet.
                if (searchAdapter != null)
                    searchAdapter!!.filter.filter(s)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The user list is requested only until the adapter has been created
        if (mBASearchViewModel != null && searchAdapter == null)
            mBASearchViewModel.getInitialData()
    }

    override fun openUserDocsActivity(datum: UsersItem) {
        trAnalytics.logEvent(AllAnalytics.SELECTED_USER)

        findNavController().navigate(SearchFragmentDirections.actionNavSearchToNavUserDocs(datum.phoneNumber!!, datum.name
                ?: "", datum.referredBy ?: ""))
    }

    override fun onGettingInitialData(userList: ArrayList<UsersItem>) {
        // Creating the adapter also stops onResume from requesting the list again.
        searchAdapter = BA_Search_Adapter(userList, this)
        root.findViewById<RecyclerView>(R.id.ba_search_fragment_recycler).adapter = searchAdapter
        root.findViewById<RecyclerView>(R.id.ba_search_fragment_recycler).layoutManager = LinearLayoutManager(activity)
    }

    private fun displaySpeechRecognizer() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            // The free-form model asks for open dictation rather than a fixed set of commands.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            startActivityForResult(intent, SPEECH_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            // If no app on the device handles speech recognition, a snackbar message is shown
            // instead.
            Utils.snackPeak(activity, getString(R.string.not_applicable_for_your_phone))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for this fragment's speech request that carries data is
        // handled; other results are ignored.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first candidate in the recognizer's result list is used.
            val text = results[0]
            if (!text.isEmpty()) {
                // The recognized text goes into the search box and is also applied as the list
                // filter.
                root.findViewById<AppCompatEditText>(R.id.search_edit_text).setText(text)
                searchAdapter?.filter?.filter(text)
            }
        }
    }

    companion object {
        /**
         * This code is sent with the speech intent and matched again in onActivityResult.
         */
        private const val SPEECH_REQUEST_CODE = 0
    }
}
