package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.BA.BA_Data_Holder

import javax.inject.Inject

class BA_Search_FragmentViewModel : BaseViewModel<BA_Search_FragmentNavigator>() {
    @Inject
    lateinit var data_holder: BA_Data_Holder
    /**
     * Must be set through setViewPresenter before any use; lateinit throws if read unset.
     */
    lateinit var mView: BA_Search_FragmentView
    fun setViewPresenter(mView: BA_Search_FragmentView) {
        this.mView = mView
    }

    fun getInitialData() {
    }

    init {
        // Fills data_holder during construction; appComponent must already exist, else this
        // throws.
        App.Companion.appComponent!!.inject(this)
    }
}
