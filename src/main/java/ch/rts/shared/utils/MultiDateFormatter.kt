/*
 * Turns timestamps and durations into French display strings. format and formatDays compare the
 * timestamp with the current clock. Future times get a full date; past times get, by how recent
 * they are, a seconds count, a minutes or hours offset, a day label or clock time, a weekday, or a
 * plain date. Days are compared as local Julian day numbers from android.text.format.Time, so
 * yesterday means the previous calendar day, not 24 hours back. The other functions apply fixed
 * patterns, and getMilliFromDate parses DATE_TIME_FORMAT back to milliseconds.
 */
package ch.rts.shared.utils

import android.text.format.DateUtils
import android.text.format.Time
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MultiDateFormatter {

    const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DATE_TIME_FORMAT_FUTUR = "EEEE d MMMM yyyy, HH'h'mm"
    private const val DATE_TIME_FORMAT_THIS_WEEK = "EEEE 'à' HH'h'mm"
    private const val DATE_TIME_FORMAT_THIS_WEEK_2 = "EEEE dd MMMM"
    private const val DATE_TIME_FORMAT_OLDEST_BY_DAY = "'Le' dd MMMM"
    private const val DATE_TIME_FORMAT_OLDEST = "dd MMMM yyyy"

    /**
     * With nowTime - 6 as the lower bound, format gives a weekday for two to five days back, and
     * formatDays for three to five days back.
     */
    private const val MAX_DAYS_NBR = 6

    const val LABEL_LIVE_FROM = " - depuis "
    const val LABEL_LIVE_A = "En direct dans "

    private const val LABEL_AT = "à "
    private const val LABEL_TODAY = " Aujourd'hui"
    private const val LABEL_YESTERDAY = " Hier"
    private const val LABEL_BEFORE_YESTERDAY = " Avant hier"
    private const val LABEL_LAST = "il y a "
    private const val LABEL_YESTERDAY_AT = "Hier à "
    /**
     * Used for an offset of one hour plus under ten minutes, so the minutes keep two digits: 68
     * minutes gives il y a 1h08.
     */
    private const val LABEL_LAST_LESS_THEN_10_MINUTES = "il y a 1h0"
    private const val LABEL_LAST_HOURS = "il y a 1h"
    private const val LABEL_H = "h"
    private const val LABEL_HO = "h0"
    private const val LABEL_SECOND = " seconde"
    private const val LABEL_SECONDS = " secondes"
    private const val LABEL_MINUTE = " minute"
    private const val LABEL_MINUTES = " minutes"

    @JvmStatic
    fun format(timeInMillis: Long, playerScreen: Boolean = false): String {
        val now = System.currentTimeMillis()
        if (timeInMillis > now) {
            val result = SimpleDateFormat(DATE_TIME_FORMAT_FUTUR, Locale.FRANCE).format(timeInMillis)
            // Capitalises the weekday the pattern starts with, turning lundi into Lundi.
            return result.substring(0, 1).uppercase(Locale.getDefault()) + result.substring(1)
        }

        val tempTime = Time()
        tempTime.set(timeInMillis)
        // gmtoff holds the local offset for that instant, so the Julian day is the local calendar
        // day; the same Time is then reused for now.
        val dayTime = Time.getJulianDay(timeInMillis, tempTime.gmtoff)
        val dHour: Int = tempTime.hour
        val dMinute: Int = tempTime.minute
        val dSecond: Int = tempTime.second

        tempTime.set(now)
        val nowTime = Time.getJulianDay(now, tempTime.gmtoff)
        val nHour: Int = tempTime.hour
        val nMinute: Int = tempTime.minute
        val nSecond: Int = tempTime.second

        val milliDiff = (now - timeInMillis)

        // Anything less than a minute old, even from the previous day, reads as a seconds count:
        // 42 500 ms gives il y a 42 secondes.
        if (milliDiff < DateUtils.MINUTE_IN_MILLIS) {
            val secondsDiff: Int = (milliDiff / 1000).toInt()
            return getSecondsAgoString(secondsDiff)
        } else if (dayTime == nowTime) {
            if (dHour == nHour) {
                return if (dMinute == nMinute) {
                    getSecondsAgoString(nSecond - dSecond)
                } else {
                    getMinutesAgoString(nMinute - dMinute)
                }
            } else {
                val delta = (nHour * 60 + nMinute) - (dHour * 60 + dMinute)
                // If the time crosses one hour boundary with less than 60 minutes gone, the result
                // is in minutes: 10:50 seen at 11:05 gives 60 - 50 + 5 = 15 minutes.
                if (nHour - dHour == 1 && nMinute - dMinute < 0) {
                    return getMinutesAgoString(60 - dMinute + nMinute)
                } else if (delta < 120) {
                    return if (delta > 60) {
                        val minute = delta - 60
                        if (minute < 10) LABEL_LAST_LESS_THEN_10_MINUTES + minute else LABEL_LAST_HOURS + minute
                    } else {
                        "$LABEL_LAST$delta$LABEL_MINUTES"
                    }
                }
                // Two hours or more earlier today shows the clock time, with minutes under ten
                // padded: 9:05 gives à 9h05.
                return if (dMinute < 10) "$LABEL_AT$dHour$LABEL_HO$dMinute" else "$LABEL_AT$dHour$LABEL_H$dMinute"
            }
        } else if (dayTime == nowTime - 1) {
            return if (dMinute < 10) "$LABEL_YESTERDAY_AT$dHour$LABEL_HO$dMinute" else "$LABEL_YESTERDAY_AT$dHour$LABEL_H$dMinute"
        } else if (dayTime > nowTime - MAX_DAYS_NBR) {
            val result = SimpleDateFormat(DATE_TIME_FORMAT_THIS_WEEK, Locale.FRANCE).format(timeInMillis)
            return result.substring(0, 1).uppercase(Locale.getDefault()) + result.substring(1)
        } else if (playerScreen) {
            return try {
                SimpleDateFormat("'Le' dd MMMM yyyy 'à' HH:mm", Locale.FRANCE).format(timeInMillis)
            } catch (e: Exception) {
                ""
            }
        }

        // Default for older timestamps: day, month name and year, with no time.
        return SimpleDateFormat(DATE_TIME_FORMAT_OLDEST, Locale.FRANCE).format(timeInMillis)
    }

    /**
     * Uses the same day classification as format but returns day-level text only. Today, yesterday
     * and the day before return fixed labels that start with a space, and day two gets its own
     * label here.
     */
    fun formatDays(timeInMillis: Long): String {
        val now = System.currentTimeMillis()
        if (timeInMillis > now) {
            val result = SimpleDateFormat(DATE_TIME_FORMAT_FUTUR, Locale.FRANCE).format(timeInMillis)
            return result.substring(0, 1).uppercase(Locale.getDefault()) + result.substring(1)
        }

        val tempTime = Time()
        tempTime.set(timeInMillis)
        val dayTime = Time.getJulianDay(timeInMillis, tempTime.gmtoff)

        tempTime.set(now)
        val nowTime = Time.getJulianDay(now, tempTime.gmtoff)

        val milliDiff = (now - timeInMillis)

        return when {
            milliDiff < DateUtils.MINUTE_IN_MILLIS -> {
                val secondsDiff = (milliDiff / 1000).toInt()
                return getSecondsAgoString(secondsDiff)
            }
            dayTime == nowTime -> {
                LABEL_TODAY
            }
            dayTime == nowTime - 1 -> {
                LABEL_YESTERDAY
            }
            dayTime == nowTime - 2 -> {
                LABEL_BEFORE_YESTERDAY
            }
            dayTime > nowTime - MAX_DAYS_NBR -> {
                val result = SimpleDateFormat(DATE_TIME_FORMAT_THIS_WEEK_2, Locale.FRANCE).format(timeInMillis)
                result.substring(0, 1).uppercase(Locale.getDefault()) + result.substring(1)
            }
            else -> {
                SimpleDateFormat(DATE_TIME_FORMAT_OLDEST_BY_DAY, Locale.FRANCE).format(timeInMillis)
            }
        }
    }

    fun getSimpleDuration(durationMs: Long): String {
        if (durationMs < 0) {
            return "--:--"
        }

        // Whole hours select the pattern, so a duration under one hour shows only mm:ss.
        val hours =  (durationMs / 1000).toInt() / 3600

        val simpleDateFormat = if (hours > 0) {
            SimpleDateFormat("HH:mm:ss", Locale.FRANCE)
        } else {
            SimpleDateFormat("mm:ss", Locale.FRANCE)
        }

        // Formatted in GMT so the date reads as the duration: 90 000 ms becomes Date(90 000), which
        // reads 01:30. Hours of a day or more are written out in full.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val formatted = simpleDateFormat.format(Date(durationMs))
        return if (hours >= 24) String.format(Locale.FRANCE, "%02d", hours) + formatted.substring(2) else formatted
    }

    fun getSimpleSemicolonTime(millis: Long): String {
        if (millis < 0) {
            return "--:--"
        }

        // The fields come from whole seconds, so milliseconds are dropped: 3 725 400 ms gives
        // 1:02:05, and 125 000 ms gives 02:05.
        val seconds = (millis / 1000).toInt() % 60
        val minutes = (millis / 1000).toInt() / 60 % 60
        val hours =  (millis / 1000).toInt() / 3600

        return if (hours > 0) {
            String.format(Locale.FRANCE, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.FRANCE, "%02d:%02d", minutes, seconds)
        }
    }

    fun getSimpleDurationDescription(millis: Long): String {
        if (millis < 0) {
            return "--:--"
        }

        // Units below the largest non-zero one are still written even when zero: 3 600 000 ms
        // gives 1 heure 0 minute 0 seconde.
        val seconds = (millis / 1000).toInt() % 60
        val minutes = (millis / 1000).toInt() / 60 % 60
        val hours =  (millis / 1000).toInt() / 3600

        return if (hours > 0) {
            String.format(Locale.FRANCE, "%d heure %d minute %d seconde", hours, minutes, seconds)
        } else if (minutes > 0) {
            String.format(Locale.FRANCE, "%d minute %d seconde", minutes, seconds)
        } else {
            String.format(Locale.FRANCE, "%d seconde", seconds)
        }
    }

    fun getSimpleMinutes(millis: Long): String {
        if (millis < 0) {
            return ""
        }

        // The % 60 keeps only the minutes within the hour, so 3 900 000 ms (65 minutes) gives 5
        // minutes.
        val minutes = ((millis / 1000).toInt() / 60) % 60

        return "$minutes minutes"
    }

    fun getSimpleDayMonthDate(timestamp: Long) : String {
        return SimpleDateFormat("dd MMMM", Locale.FRANCE).format(timestamp)
    }

    fun getFullTextDayMonthDate(timestamp: Long) : String {
        return SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE).format(timestamp)
    }

    fun getSimpleFormat(pattern: String?, dateTime: Long?) : String {
        // Month and day names follow the default locale here, while the other formatters fix
        // Locale.FRANCE.
        val result = SimpleDateFormat(pattern).format(dateTime)
        return result.substring(0, 1).uppercase(Locale.getDefault()) + result.substring(1)
    }

    fun getDay(timestamp: Long) : String{
        return SimpleDateFormat("EEEE", Locale.FRANCE).format(timestamp)
    }

    fun getHour(timestamp: Long) : String {
        return SimpleDateFormat("HH:mm", Locale.FRANCE).format(timestamp)
    }

    fun getDateWithDots(timestamp: Long) : String {
        return SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE).format(timestamp)
    }

    /**
     * Parses in the device's default time zone, and any exception during parsing returns null.
     */
    fun getMilliFromDate(dateTime: String): Long? {
        val now = Date()
        val formatter = SimpleDateFormat(DATE_TIME_FORMAT)
        return try {
            formatter.parse(dateTime)!!.time
        } catch (e : Exception) {
            null
        }
    }

    /**
     * Uses the singular only for exactly 1, so 0 gives il y a 0 secondes.
     */
    private fun getSecondsAgoString(count: Int): String {
        return if (count == 1)  "$LABEL_LAST$count$LABEL_SECOND" else "$LABEL_LAST$count$LABEL_SECONDS"
    }

    private fun getMinutesAgoString(count: Int): String {
        return if (count == 1)  "$LABEL_LAST$count$LABEL_MINUTE" else "$LABEL_LAST$count$LABEL_MINUTES"
    }
}
