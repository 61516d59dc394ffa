package com.alvatia.TotalRecall.BA.model.ba_interested_model

/**
 * A follow-up reminder of one user, as kept in SqlLiteHelper's reminder table: status "YES" or
 * "NO", date as "d.M.yyyy" and time as "H:m" ("" when none is set).
 */
class InterestedReminderModel(
    var mobile: String = "",
    var status: String = "",
    var message: String = "",
    var date: String = "",
    var time: String = "",
    var level: String = ""
)
