/*
 * Unit tests of EpgCalendarBuilder, with the default time zone forced to Europe/Zurich and
 * restored after each test. days() turns two local date-times into epoch milliseconds in that
 * zone, builds the day list between them and returns each day's id. The expected lists are
 * therefore the calendar dates covered, with both ends included.
 */
package ch.rts.rtssport.epg

import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

/** The day strip's days and French labels across month, year and clock changes (Europe/Zurich). */
class EpgCalendarBuilderTest {

    /**
     * Captured when the instance is created. JUnit creates one instance per test, so restore()
     * puts back the zone that was set before that test.
     */
    private val saved = TimeZone.getDefault()
    private val zone = ZoneId.of("Europe/Zurich")

    @After
    fun restore() = TimeZone.setDefault(saved)

    private fun days(from: String, to: String): List<String> {
        // The default zone and the instants both use Zurich, so the builder's days and the input
        // times agree.
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        val at = { s: String -> LocalDateTime.parse(s).atZone(zone).toInstant().toEpochMilli() }
        return EpgCalendarBuilder().setStartAndEndDateTime(at(from), at(to)).build().map { it.id }
    }

    @Test
    fun daysRunAcrossMonthAndYearEndsAndClockChanges() {
        assertEquals(listOf("2025-01-30", "2025-01-31", "2025-02-01", "2025-02-02"), days("2025-01-30T10:00", "2025-02-02T08:00"))
        // A 40-minute span across midnight at the end of February 2028, a leap year, gives three
        // days, including the 29th.
        assertEquals(listOf("2028-02-28", "2028-02-29", "2028-03-01"), days("2028-02-28T23:30", "2028-03-01T00:10"))
        // A span that runs from the first to the last minute across the new year gives exactly two
        // days.
        assertEquals(listOf("2025-12-31", "2026-01-01"), days("2025-12-31T00:00", "2026-01-01T23:59"))
        // The autumn night has 25 hours; spring's has 23.
        assertEquals(listOf("2025-10-25", "2025-10-26", "2025-10-27"), days("2025-10-25T12:00", "2025-10-27T12:00"))
        // Noon to noon across each clock change must give three days, with no day lost or repeated
        // by the 23-hour or 25-hour night.
        assertEquals(listOf("2025-03-29", "2025-03-30", "2025-03-31"), days("2025-03-29T12:00", "2025-03-31T12:00"))
    }

    @Test
    fun labelsAreFrench() {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        val day = EpgCalendarBuilder().setStartAndEndDateTime(
            LocalDateTime.parse("2025-01-31T10:00").atZone(zone).toInstant().toEpochMilli(),
            LocalDateTime.parse("2025-01-31T20:00").atZone(zone).toInstant().toEpochMilli()).build().single()
        // 31 January 2025 is a Friday; the builder gives short and long French forms of the
        // weekday and the month.
        assertEquals(listOf("Ven", "31 janv.", "vendredi", "31 janvier"), listOf(day.weekDay, day.monthDay, day.weekDayDesc, day.monthDayDesc))

        // Today's day of the year, a year ago, is not today.
        val lastYear = Calendar.getInstance().apply {
            // The calendar keeps this day of the year but moves back one year. formatDay must not
            // label that date "Auj", so the label depends on the full date and not only on the day
            // of the year.
            val dayOfYear = get(Calendar.DAY_OF_YEAR)
            add(Calendar.YEAR, -1)
            set(Calendar.DAY_OF_YEAR, dayOfYear)
        }
        assertNotEquals("Auj", EpgCalendarBuilder().formatDay(lastYear.time))
    }
}
