/*
 * Callback the search list uses to open a tapped user's documents.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch

import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem

interface BA_Search_FragmentNavigator {
    fun openUserDocsActivity(datum: UsersItem)
}
