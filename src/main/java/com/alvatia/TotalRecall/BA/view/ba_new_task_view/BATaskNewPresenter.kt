/*
 * Creates a disposition for a task through ApiCaller and passes the outcome to the view. apiCaller
 * is injected in init, so it is set before any call. onAttach and onDetach do nothing.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import com.alvatia.App
import com.alvatia.TotalRecall.BA.model.BaDispositionModel.BaDispositionModel
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.TotalRecall.ESign.TREContract
import com.alvatia.util.CallBack

import java.util.HashMap

import javax.inject.Inject

class BATaskNewPresenter(private val view: TREContract.BATaskView) : TREContract.BATaskPresenter {

    @Inject
    internal lateinit var apiCaller: ApiCaller

    init {
        App.appComponent!!.inject(this)
    }


    /**
     * The map goes to ApiCaller unchanged. Success hands the returned model to the view, and
     * failure passes on the message.
     */
    override fun createBADisposition(map: HashMap<String, Any>) {

        apiCaller.createBADisposition(object : CallBack<BaDispositionModel>{
            override fun onSuccess(t: BaDispositionModel) {
                view.onSuccessCreatingBADisposition(t)
            }

            override fun onFailure(message: String) {
                view.onErrorCreatingBADisposition(message);
            }

        },map)
    }

    override fun onAttach() {

    }

    override fun onDetach() {

    }


    companion object  {
        private const val COMMENTS = "comments"
        private const val CURRENT_DISPOSITION_CODE = "current_disposition_code"
        private const val TASK_ID = "task_id"
        private const val ACTIVITY_INFO = "activity_info"
    }
}
