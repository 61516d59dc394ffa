/*
 * Shows the collection disposition form and submits it through CollectionViewModel. In
 * onViewCreated, a click listener on the form's layout reads six text fields. It takes the task
 * from the arguments of the previous back stack entry. It then builds a nested payload with
 * getPostStructure and hands it to postCollectionDispo, which handles progress and errors.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommonArgs
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.widgets.TypefaceTextInputEditText

import javax.inject.Inject

class CollectionDispositionFragment : ParentFragment() {
    private lateinit var viewModel: CollectionViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setupViewModel, because viewModelFactory is lateinit and
        // reading it before injection throws.
        App.appComponent.inject(this)
        setupViewModel()
    }

    private fun setupViewModel() {
        // Scoping to the activity means fragments in the same activity get one shared
        // CollectionViewModel instance; activity!! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!,viewModelFactory)[CollectionViewModel::class.java]
        super.setupViewModel(viewModel)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_collection_disposition, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap on the layout builds and posts a new request.
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                    // Fields are sent exactly as typed, empty strings included; nothing is checked
                    // before posting.
                    var currentDispositionCode = requireView().findViewById<TypefaceTextInputEditText>(R.id.dispositionText).text.toString()
                    var comment = requireView().findViewById<TypefaceTextInputEditText>(R.id.commentText).text.toString()
                    var altNumber = requireView().findViewById<TypefaceTextInputEditText>(R.id.altNumberText).text.toString()
                    var relation = requireView().findViewById<TypefaceTextInputEditText>(R.id.relationText).text.toString()
                    var schedule_date = requireView().findViewById<TypefaceTextInputEditText>(R.id.scheduleDateText).text.toString()
                    var schedule_complete = requireView().findViewById<TypefaceTextInputEditText>(R.id.scheduleCompleteText).text.toString()
                    // The task is the one of the single task screen that opened this form.
                    val task = SingleTaskCommonArgs.fromBundle(findNavController().previousBackStackEntry!!.arguments!!).task
                    // The action name joins the workflow name and the first action's name with a
                    // dot, for example workflow "recovery" and action "dispo" give
                    // "recovery.dispo"; actions!! and index 0 throw if the task has no actions.
                    val postStructure = getPostStructure(comment,altNumber,relation,schedule_date,currentDispositionCode,schedule_complete,
                        task.workflowname + "." + task.actions!![0].actionname, task.actions!![0].userworkflowid.toString())
                    viewModel.postCollectionDispo(postStructure)
            }
        })



    }

    /**
     * Builds an outer map holding action_name, user_workflow_id and an output map, so the six form
     * values sit one level down under their API keys rather than at the top level.
     */
    private fun getPostStructure(
        comment: String,
        altNumner: String,
        relation: String,
        schedule_date: String,
        currentDispositionCode: String,
        schedule_complete: String,
        actionName: String,
        user_workflow_id: String
    ): HashMap<String, Any> {
        val outMap = HashMap<String,Any>()
        outMap["comments"] = comment
        outMap["alt_number"] = altNumner
        outMap["relation"] = relation
        outMap["schedule_date"] = schedule_date
        outMap["current_disposition_code"] = currentDispositionCode
        outMap["schedule_complete"] = schedule_complete

        val postMap = HashMap<String,Any>()
        postMap["action_name"] = actionName
        postMap["user_workflow_id"] = user_workflow_id
        postMap["output"] = outMap
        return postMap
    }


}
