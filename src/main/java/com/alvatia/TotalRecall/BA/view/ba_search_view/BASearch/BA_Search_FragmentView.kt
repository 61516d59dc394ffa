/*
 * Callback through which the search view model delivers the loaded user list.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch

import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem

import java.util.ArrayList

interface BA_Search_FragmentView {
    fun onGettingInitialData(userList: ArrayList<UsersItem>)
}
