/*
 * Converts between date strings, Date objects and epoch milliseconds, and checks whether a moment
 * falls inside an hour window or a turnaround limit. Each method builds its own SimpleDateFormat
 * and Calendar, so calls share no formatter state. The millisecond constants feed hourDifference,
 * while the other methods do their hour arithmetic inline.
 */
package com.alvatia.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    private const val DATE_FORMAT_AMPM = "hh:mm aaa"
    val ONE_SECOND = 1000L
    val ONE_MINUTE = 60L * ONE_SECOND
    val ONE_HOUR = 60L * ONE_MINUTE
    val ONE_DAY =24L * ONE_HOUR
    /**
     * Equal to ONE_DAY, which is 86,400,000 ms.
     */
    val ONE_DAY_IN_MILLISECONDS = ONE_DAY

    /**
     * Checks for "a.m." before "p.m.", so a string holding both has only its a.m. markers
     * replaced; for example, "09:15 a.m." becomes "09:15 am".
     */
    fun formatAMPM(date: String): String {
        var modifiedDate = date
        modifiedDate = if (date.contains("a.m.")) {
            date.replace("a.m.", "am")
        } else if (date.contains("p.m.")) {
            date.replace("p.m.", "pm")
        } else {
            date
        }
        return modifiedDate
    }


    /**
     * Parses oldDate as yyyy-MM-dd HH:mm:ss in the IST zone, then formats it with
     * newDateTimeFormat in the default locale and default time zone; it returns an empty string if
     * parsing fails.
     */
    fun getDateTimeFormat(oldDate: String, newDateTimeFormat: String): String {
        var newDateFormat = ""
        val oldTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        try {

            oldTimeFormat.timeZone = TimeZone.getTimeZone("IST")
            val oldDateObj = oldTimeFormat.parse(oldDate)
            newDateFormat = SimpleDateFormat(
                    newDateTimeFormat,
                    Locale.getDefault()
            ).format(oldDateObj)
        } catch (e: java.text.ParseException) {
            e.printStackTrace()
        }

        return newDateFormat
    }

    fun formatTimeStampToDay(timeStamp: Long, dateFormat: String): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        return sdf.format(calendar.time)
    }

    /**
     * Formats with the default locale, so whether formatAMPM finds dotted markers to shorten
     * depends on that locale's AM/PM text.
     */
    fun formatTimeStamp(timeStamp: Long): String {

        val sdf = SimpleDateFormat(DATE_FORMAT_AMPM)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        val formattedDate = sdf.format(calendar.time)

        return formatAMPM(formattedDate)
    }

    /**
     * Returns true when date is earlier than the current instant, compared to the millisecond.
     */
    @JvmStatic
    fun afterToday(date: Date): Boolean {
        return date.before(Date())
    }

    /**
     * Counts whole hours from the parsed date plus one hour up to now, truncated by Long division,
     * and checks that tat exceeds that count. For example, a date two hours ago with tat 1.5 gives
     * 1, so the method returns true. It throws ParseException when date doesn't match pattern.
     */
    @Throws(ParseException::class)
    fun withinTAT(date: String, tat: Double, pattern: String): Boolean {
        val sdf = SimpleDateFormat(pattern, Locale.US)
        val startDate = Calendar.getInstance()
        val endDate = sdf.parse(date)

        endDate.time = endDate.time + 60 * 60 * 1000 // shift forward by one hour
        return tat > (startDate.timeInMillis - endDate.time) / (60 * 60 * 1000)
    }

    /**
     * Parses and formats with the same pattern in the default zone, so the output is the input
     * clock time plus 19,800,000 ms; for example, 10:00 becomes 15:30.
     */
    @Throws(ParseException::class)
    fun getEscalationDisplayDate(date: String, pattern: String): String {
        val sdf = SimpleDateFormat(pattern, Locale.US)
        val endDate = sdf.parse(date)

        endDate.time = (endDate.time + 5.5 * 60 * 60 * 1000).toLong() // shift forward by 5:30 hrs

        return sdf.format(endDate)
    }

    /**
     * Start and stop are today's hours at minute zero, and their seconds and millis are taken from
     * the current time. For 22 to 6, stop comes before start. At 23:00 now is after today's 06:00,
     * so stop moves to tomorrow; at 03:00 start moves to yesterday's 22:00. Both ends are
     * exclusive.
     */
    fun isTimeBetweenTwoHours(fromHour: Int, toHour: Int, now: Calendar): Boolean {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.HOUR_OF_DAY, fromHour)
        startCalendar.set(Calendar.MINUTE, 0)


        var stopCalendar = Calendar.getInstance()
        stopCalendar.set(Calendar.HOUR_OF_DAY, toHour)
        stopCalendar.set(Calendar.MINUTE, 0)

        // range spans midnight: move the end to tomorrow or the start to yesterday
        if (stopCalendar.before(startCalendar)) {
            if (now.after(stopCalendar))
                stopCalendar.add(Calendar.DATE, 1)
            else
                startCalendar.add(Calendar.DATE, -1)
        }

        return now.after(startCalendar) && now.before(stopCalendar)
    }

    /**
     * Keeps only the hour part that remains after whole days. For example, 27 h 30 min gives 3,
     * and a negative span gives a negative count.
     */
    fun  hourDifference(difference: Long): Long {
        var diff=0L
        try {
            val hours = difference % (24 * ONE_HOUR) / ONE_HOUR
            diff = hours
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return diff
    }


}
