package com.alvatia.TotalRecall.BA.model.ba_interested_model

/**
 * The moment a reminder alarm fires, in Calendar terms: month is zero-based (0 for January).
 */
class ReminderDateModel(
    var day: Int = 0,
    var month: Int = 0,
    var year: Int = 0,
    var hour: Int = 0,
    var minutes: Int = 0
)
