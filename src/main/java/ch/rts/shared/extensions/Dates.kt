/*
 * Interprets nullable epoch-millisecond timestamps in the device's default time zone: day and hour
 * comparisons, relative checks against the current clock, and text formatting of durations and
 * dates. Each Long? extension returns false, null or a placeholder text when the receiver is null.
 * Day comparisons use Calendar fields or Julian days from android.text.format.Time, and the
 * ISO-like string conversions use SimpleDateFormat in the default zone and locale.
 */
package ch.rts.shared.extensions

import android.text.format.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Only DAY_OF_YEAR is compared, so the same calendar day in different years also matches; isToday
 * adds the year check.
 */
fun Long?.isSameDay(otherDate: Long?): Boolean {
    if (this == null || otherDate == null) return false
    val calendar = GregorianCalendar()
    var refDate = this
    calendar.timeInMillis = refDate
    val doy1 = calendar.get(Calendar.DAY_OF_YEAR)
    refDate = otherDate
    calendar.timeInMillis = refDate
    val doy2 = calendar.get(Calendar.DAY_OF_YEAR)
    return doy1 == doy2
}

/**
 * Needs both the year and the day of year to match the current clock.
 */
fun Long?.isToday(): Boolean {
    if (this == null) return false
    val now = System.currentTimeMillis()
    val cal = GregorianCalendar()
    cal.timeInMillis = this
    val year = cal.get(Calendar.YEAR)
    cal.timeInMillis = now
    return year == cal.get(Calendar.YEAR) && now.isSameDay(this)
}

/**
 * t.set gives each timestamp its own GMT offset, so the Julian day of each one is computed in
 * local time before comparing to today plus one.
 */
fun Long?.isTomorrow(): Boolean {
    this?.let {
        val t = Time()
        val systemDateTime = System.currentTimeMillis()
        t.set(systemDateTime)
        val julianDay: Int = Time.getJulianDay(systemDateTime, t.gmtoff)
        t.set(it)
        return julianDay + 1 == Time.getJulianDay(it, t.gmtoff)
    }
    return false
}

fun Long?.isDayAfterTomorrow(): Boolean {
    this?.let {
        val t = Time()
        val systemDateTime = System.currentTimeMillis()
        t.set(systemDateTime)
        val julianDay: Int = Time.getJulianDay(systemDateTime, t.gmtoff)
        t.set(it)
        // Uses <=, so any timestamp two or more local days ahead returns true, not only the day
        // after tomorrow.
        return julianDay + 2 <= Time.getJulianDay(it, t.gmtoff)
    }
    return false
}

/**
 * Live means the start is strictly before now and the end is either null, meaning open-ended, or
 * still ahead.
 */
fun Long?.isCurrentLive(exp: Long?): Boolean {
    this?.let {
        val systemDateTime = System.currentTimeMillis()
        return it < systemDateTime && (exp == null || systemDateTime < exp)
    }
    return false
}

fun Long?.duration(): CharSequence {
    // A null receiver shows "00:00:00" even though real durations under an hour are formatted as
    // MM:SS.
    return "${if (this != null) getSimpleSemicolonTime(this) else "00:00:00"}"
}

fun Long?.publishedDate(): CharSequence {
    // Uses the short date style of the default locale; a null receiver gives the same "00:00:00"
    // placeholder as duration.
    return "${if (this != null) DateFormat.getDateInstance(DateFormat.SHORT).format(Date(this)) else "00:00:00"}"
}

fun Date?.convertToStr() = this?.let {
    // No time zone is written, so the text is in the device's default zone; a null Date gives "".
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(it)
} ?: ""

fun String.convertToDate(): Date? {
    // Any parse failure, such as text in another pattern, is caught and gives null.
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this)
    } catch (e: Exception) {
        null
    }
}

fun getSimpleSemicolonTime(millis: Long): String {
    if (millis < 0) {
        return "--:--"
    }
    // Example: 3725000 ms gives s = 3725, so 5 seconds, 2 minutes and 1 hour, printed "1:02:05";
    // 65000 ms gives "01:05".
    val s = (millis / 1000).toInt()
    val seconds = s % 60
    val minutes = s / 60 % 60
    val hours = s / 3600
    return when {
        // cas 1: au moins une heure, format H:MM:SS
        hours > 0 -> {
            String.format(Locale.FRANCE, "%d:%02d:%02d", hours, minutes, seconds)
        }

        // cas 2: moins d'une heure, format MM:SS
        else -> {
            String.format(
                Locale.FRANCE,
                "%02d:%02d", minutes, seconds,
            )
        }
    }
}

fun Long?.isPast(): Boolean {
    this?.let {
        val currentTime = System.currentTimeMillis()
        // Strictly earlier than the current clock; a null receiver is never in the past.
        return it < currentTime
    }
    return false
}

/**
 * Compares only HOUR_OF_DAY, so 14:10 today and 14:50 another day count as the same hour.
 */
fun Long?.isSameHour(otherHour: Long?): Boolean {
    if (this == null || otherHour == null) return false
    val calendar = GregorianCalendar()
    var refDate = this
    calendar.timeInMillis = refDate
    val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
    refDate = otherHour
    calendar.timeInMillis = refDate
    val otherHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
    return hourOfDay == otherHourOfDay
}

fun Long?.getHour(): String? {
    this?.let {
        val calendar = GregorianCalendar()
        calendar.timeInMillis = it
        // The hour is not zero-padded: 9 o'clock gives "9H00" and 14 o'clock gives "14H00".
        return "${calendar.get(Calendar.HOUR_OF_DAY)}H00"
    }
    return null
}

fun Long?.inNextHour(): Boolean {
    this?.let {
        val timestamp = System.currentTimeMillis()
        // Only the upper bound of one hour in milliseconds is checked, so timestamps already in
        // the past also return true.
        return it - timestamp <= 3600000
    }
    return false
}
