/*
 * Publishes a one-shot group selection to observers and filters a user response down to the users
 * who give one reason.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.baseParents.SingleLiveEvent

import javax.inject.Inject

class LastStateFilterViewModel @Inject constructor() : ParentViewModel() {

    val selectedGroup: SingleLiveEvent<List<String>> = SingleLiveEvent()

    fun setGroup(group: List<String>) {
        selectedGroup.value = group
    }


    /**
     * Keeps only users whose reason equals s exactly, in their original order. Throws if users or
     * any entry is null. An empty list yields an empty result.
     */
    fun setSelectedGroup(s: String, group: NewUserResponse): ArrayList<UsersItem> {
        val result = ArrayList<UsersItem>()

        for (item in group.users!!) {
            if (item!!.reason == s)
                result.add(item)
        }
        return result
    }

}
