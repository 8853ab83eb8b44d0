/*
 * Produces the day entries for an EPG calendar over a time range: one entry per calendar day, each
 * with an id, its day bounds, and short and long French labels. setStartAndEndDateTime normalises
 * the range. build then walks day by day from the start of the first day to the end of the last.
 * The day-bound helpers all mutate one shared GregorianCalendar, and the formatters are held as
 * fields, so calls on one instance share that mutable state.
 */
package ch.rts.rtssport.fragments.epg.calendar

import ch.rts.shared.extensions.isToday

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The locale argument only configures the GregorianCalendar instances; every formatter uses
 * Locale.FRANCE regardless.
 */
class EpgCalendarBuilder(private var locale: Locale = Locale.FRANCE) {

    private val dayMonthDateFormatter = SimpleDateFormat("d MMM", Locale.FRANCE)
    private val dayDateFormatter = SimpleDateFormat("E", Locale.FRANCE)
    private val dayIdFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    private val dayMonthDateDescFormatter = SimpleDateFormat("d MMMM", Locale.FRANCE)
    private val dayDateDescFormatter = SimpleDateFormat("EEEE", Locale.FRANCE)

    private val gregorianCalendar = GregorianCalendar(locale)

    private var startDateTime: Long = System.currentTimeMillis()
    /**
     * Without a call to setStartAndEndDateTime, the range is two days from construction time.
     */
    private var endDateTime: Long = startDateTime + TimeUnit.DAYS.toMillis(2)

    private fun belongsToDay(dateTime: Long, day: Date): Boolean {
        val startOfGivenDay = getStartDate(day.time).time
        val endOfGivenDay = getEndDate(day.time).time
        return dateTime <= endOfGivenDay && startOfGivenDay <= dateTime
    }

    private fun getDatesBetween(startDate: Date, endDate: Date): MutableList<Date> {
        val dates = mutableListOf<Date>()

        val startCalendar = GregorianCalendar(locale).apply {
            time = startDate
        }
        val endCalendar = GregorianCalendar(locale).apply {
            time = endDate
        }

        // The end bound sits at 23:59:59 on the last day, so that day's start still falls before
        // it and is included. Example: day 1 at 10:00 through day 3 at 08:00 becomes day 1 at
        // 00:00:00 through day 3 at 23:59:59, yielding days 1, 2 and 3.
        while (startCalendar.before(endCalendar)) {
            dates.add(startCalendar.time)
            // Adding Calendar.DATE keeps the hour of day across daylight-saving changes, unlike
            // adding a fixed 24 hours.
            startCalendar.add(Calendar.DATE, 1)
        }

        return dates
    }

    internal fun daysInCalendar(startDateTime: Long, endDateTime: Long): List<Date> {
        val startDate = getStartDate(startDateTime)
        val endDate = getEndDate(endDateTime)

        return getDatesBetween(startDate, endDate)
    }

    fun setStartAndEndDateTime(startDateTime: Long, endDateTime: Long): EpgCalendarBuilder {
        // A negative start falls back to now. An end at or before the start is replaced by a
        // 14-day window: for example, start 0 with end 0 gives end 1,209,600,000 ms.
        this.startDateTime = if (startDateTime < 0) System.currentTimeMillis() else startDateTime
        this.endDateTime = if (endDateTime <= this.startDateTime) {
            this.startDateTime + TimeUnit.DAYS.toMillis(14)
        } else {
            endDateTime
        }
        return this
    }

    fun build(): MutableList<EpgCalendarItem> {
        val calendarItems = mutableListOf<EpgCalendarItem>()

        calendarItems.addAll(daysInCalendar(startDateTime, endDateTime).map {
            epgCalendarItemFor(it)
        })

        return calendarItems
    }

    private fun epgCalendarItemFor(date: Date): EpgCalendarItem {
        // Each item spans 00:00:00 to 23:59:59 of its day. Its labels are formatted from the day
        // start.
        val starDate = getStartDate(date.time)
        val endDate = getEndDate(date.time)

        return EpgCalendarItem(
                getIdFromTime(date.time),
                starDate.time,
                endDate.time,
                formatDay(starDate),
                formatMonthDay(starDate),
                formatDayDesc(starDate),
                formatMonthDayDesc(starDate),
                isSelected = false,
                active = true
        )
    }

    fun getIdFromTime(timeInMilli: Long): String {
        // The formatter and the calendar both use the default time zone, so an id names the same
        // day as that item's bounds.
        return dayIdFormatter.format(timeInMilli)
    }

    private fun getStartDate(timeInMilli: Long): Date {
        // This overwrites the shared calendar, so each call replaces the state left by the
        // previous one. Milliseconds are kept as given, not reset.
        gregorianCalendar.apply {
            this.timeInMillis = timeInMilli
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
        }
        return Date(gregorianCalendar.timeInMillis)
    }

    private fun getEndDate(timeInMilli: Long): Date {
        gregorianCalendar.apply {
            this.timeInMillis = timeInMilli
            this[Calendar.HOUR_OF_DAY] = 23
            this[Calendar.MINUTE] = 59
            this[Calendar.SECOND] = 59
        }
        return Date(gregorianCalendar.timeInMillis)
    }

    fun formatDay(date: Date): String {
        // Today gets a fixed label. Other days show the first three letters of the French weekday
        // abbreviation, capitalised.
        return if (date.time.isToday()) "Auj"
        else {
            dayDateFormatter.format(date).take(3).capitalize(Locale.FRANCE)
        }
    }

    fun formatMonthDay(date: Date): String {
        return dayMonthDateFormatter.format(date)
    }

    private fun formatDayDesc(date: Date): String {
        // Today is given a fixed full label. Other days use the full French weekday name, left as
        // the formatter returns it.
        return if (date.time.isToday()) "Aujourd'hui"
        else {
            dayDateDescFormatter.format(date)
        }
    }

    private fun formatMonthDayDesc(date: Date): String {
        return dayMonthDateDescFormatter.format(date)
    }

}
