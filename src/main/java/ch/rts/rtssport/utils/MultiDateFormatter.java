/*
 * Turns millisecond timestamps into French labels. format gives relative or absolute wording for
 * past and future instants, formatRemaining counts down to an end time, and the other helpers
 * format durations, fixed patterns and resource-defined patterns. Relative labels compare local
 * Julian day numbers and wall-clock fields from android.text.format.Time, so "today" and
 * "yesterday" follow the device's time zone. Wording and patterns come from app resources, while
 * the thresholds are in the code. Each call reads the system clock again and nothing is cached.
 */
package ch.rts.rtssport.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Time;

import ch.rts.rtssport.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MultiDateFormatter {

    /**
     * Cases are checked in order: future, under a minute, same day, yesterday, within the week,
     * and older. The first match returns, so the order of the checks decides the label.
     */
    public static String format(Context context, Long time, boolean fullDate) {
        Resources resources = context.getResources();
        long now = System.currentTimeMillis();
        // Future instants use the datetime_future pattern in French, with the first letter
        // upper-cased.
        if (time > now) {
            //A tester
            SimpleDateFormat localFormat = new SimpleDateFormat(resources.getString(R.string.datetime_future), Locale.FRANCE);
            String localTime = localFormat.format(time);
            //Première lettre en majuscule
            return localTime.substring(0, 1).toUpperCase() + localTime.substring(1);
        } else {
            //Configuring objects
            Time timeBefore = new Time();
            Time timeNow = new Time();

            timeBefore.set(time);
            int julianDayBefore = Time.getJulianDay(time, timeBefore.gmtoff);
            int hourBefore = timeBefore.hour;
            int minutesBefore = timeBefore.minute;
            int secondsBefore = timeBefore.second;

            timeNow.set(now);
            int julianDayNow = Time.getJulianDay(now, timeNow.gmtoff);
            int hourNow = timeNow.hour;
            int minutesNow = timeNow.minute;
            int secondsNow = timeNow.second;

            // This check runs before the calendar fields, so anything under a minute old is given
            // in seconds even across a minute, hour or day boundary. For example, 12:00:50 to
            // 12:01:10 gives 20.
            if (now - time < 60000) {
                long differenceSeconds = (now - time)/ 1000;
                int secondsBetween = (int) differenceSeconds;
                return resources.getQuantityString(R.plurals.datetime_seconds_ago, secondsBetween, secondsBetween);
            }

            //Même jour
            if (julianDayBefore == julianDayNow) {
                //Contrôle de l'heure
                if (hourBefore == hourNow) {
                    //Contrôle des minutes
                    if (minutesBefore == minutesNow) {
                        //Contrôle des secondes
                        int nbSecondsInfMin = secondsNow - secondsBefore;
                        return resources.getQuantityString(R.plurals.datetime_seconds_ago, nbSecondsInfMin, nbSecondsInfMin);
                    } else {
                        // Same hour: plain difference of the minute fields, for example 14:05 to
                        // 14:32 gives 27.
                        int nbMinutesInfHours = minutesNow - minutesBefore;
                        return resources.getQuantityString(R.plurals.datetime_minutes_ago, nbMinutesInfHours, nbMinutesInfHours);
                    }
                } else {
                    // Both times as minutes since midnight, so their difference is the real
                    // elapsed minutes on the same day.
                    int nbMinutesBefore = hourBefore * 60 + minutesBefore;
                    int nbMinutesNow = hourNow * 60 + minutesNow;

                    int nbMinutesTotal = nbMinutesNow - nbMinutesBefore;
                    int nbHoursBetween = hourNow - hourBefore;
                    int nbMinutesBetween = minutesNow - minutesBefore;

                    // The hour changed but the minute field went down, so less than an hour
                    // passed. For example, 13:50 to 14:10 gives 60 - 50 + 10 = 20 minutes.
                    if (nbHoursBetween == 1 && nbMinutesBetween < 0) {
                        int minutesBetween = 60 - minutesBefore + minutesNow;
                        return resources.getQuantityString(R.plurals.datetime_minutes_ago, minutesBetween, minutesBetween);
                    }


                    // Between one and two hours: above 60, an hour is removed. For example, 13:20
                    // to 14:45 is 85, which becomes 25 and goes to the hours_ago plural with
                    // quantity 1. 13:10 to 14:15 leaves 5, which uses datetime_minutes_inf_10.
                    // Exactly 60 goes to the hours_ago plural with quantity 0.
                    if (nbMinutesTotal < 120) {

                        int nbMinutesInfInitial = nbMinutesTotal;

                        if (nbMinutesTotal > 60) {
                            nbMinutesTotal -= 60;
                            //Si moins de 10 minutes
                            if (nbMinutesTotal < 10) {
                                return resources.getString(R.string.datetime_minutes_inf_10, nbMinutesTotal);
                            } else
                                return resources.getQuantityString(R.plurals.datetime_hours_ago, 1, nbMinutesTotal);
                        } else
                            return resources.getQuantityString(R.plurals.datetime_hours_ago, 0, nbMinutesInfInitial);
                    } else
                        //Plus de deux heures
                        return resources.getString(R.string.datetime_today_at, hourBefore, minutesBefore);
                }
            }

            // The previous Julian day means yesterday, labelled with the event's clock time.
            if (julianDayBefore == julianDayNow - 1)
                return resources.getString(R.string.datetime_yesterday_at, hourBefore, minutesBefore);

            // The bound is exclusive: with a resource value of N, day differences 2 to N-1 use the
            // weekday pattern. Anything at least N days old falls through to the full-date
            // patterns.
            if (julianDayBefore > julianDayNow - resources.getInteger(R.integer.datetime_thisweek_maxday)) {
                SimpleDateFormat localFormat = new SimpleDateFormat(resources.getString(R.string.datetime_thisweek_dateformat), Locale.FRANCE);
                String localTime = localFormat.format(time);
                return localTime.substring(0, 1).toUpperCase() + localTime.substring(1);
            }


            // fullDate gives a fixed "Le dd MMMM yyyy à HH:mm" label. If formatting throws, the
            // result is an empty string.
            if (fullDate) {

                String dateRepresentation = "";
                try {String myFormat = "'Le' dd MMMM yyyy '\u00e0' HH:mm";

                    // Create a DateFormatter object for displaying date in specified format.
                     SimpleDateFormat formatter = new SimpleDateFormat(myFormat, Locale.FRANCE);

                    dateRepresentation = formatter.format(time);
                } catch (Exception e) {

                }
                return dateRepresentation;
            } else {
                // Older dates without fullDate use the datetime_oldest pattern, with no
                // capitalisation.
                SimpleDateFormat localFormat = new SimpleDateFormat(resources.getString(R.string.datetime_oldest), Locale.FRANCE);
                return localFormat.format(time);
            }
        }
    }

    /**
     * Gives the time left until end. A zero end means no end and gives "plus d'un an"; it is
     * never "expiré".
     */
    public static String formatRemaining(Context context, Long end) {
        // The checks run in order: no end, past end, same day, then day ranges. Units only get
        // coarser as the distance grows.
        Resources resources = context.getResources();
        long now = System.currentTimeMillis();
        if (end == 0) {
            return "plus d'un an";
        }
        if (end < now) {
            return "expir\u00e9";
        } else {
            //Configuring objects
            Time timeAfter = new Time();
            Time timeNow = new Time();

            timeAfter.set(end);
            int julianDayAfter = Time.getJulianDay(end, timeAfter.gmtoff);
            int hourAfter = timeAfter.hour;
            int minutesAfter = timeAfter.minute;
            int secondsAfter = timeAfter.second;

            timeNow.set(now);
            int julianDayNow = Time.getJulianDay(now, timeNow.gmtoff);
            int hourNow = timeNow.hour;
            int minutesNow = timeNow.minute;
            int secondsNow = timeNow.second;

            //Même jour
            if (julianDayAfter == julianDayNow) {
                //Contrôle de l'heure
                if (hourAfter == hourNow) {
                    //Contrôle des minutes
                    if (minutesAfter == minutesNow) {
                        //Contrôle des secondes
                        int nbSecondsInfMin = secondsAfter - secondsNow;
                        // Same hour and minute: seconds left from the second fields.
                        return resources.getQuantityString(R.plurals.datetime_seconds_future, nbSecondsInfMin, nbSecondsInfMin);
                    } else {
                        int nbMinutesInfHours = minutesAfter - minutesNow;
                        return resources.getQuantityString(R.plurals.datetime_minutes_future, nbMinutesInfHours, nbMinutesInfHours);
                    }
                } else {
                    // Different hours: minutes until end, for example 14:50 to 15:20 gives 30. It
                    // switches to hours only at 60 or more.
                    int nbMinutesUntil = (hourAfter * 60 + minutesAfter) - (hourNow * 60 + minutesNow);
                    if (nbMinutesUntil < 60) {
                        return resources.getQuantityString(R.plurals.datetime_minutes_future, nbMinutesUntil, nbMinutesUntil);
                    }
                    // The hour count is the difference of the hour fields. For example, 14:50 to
                    // 16:10 gives 2 although 80 minutes remain.
                    int nbHourInfDays = hourAfter - hourNow;
                    return resources.getQuantityString(R.plurals.datetime_hours_future, nbHourInfDays, nbHourInfDays);
                }
            }

            // Any other day under 10 days ahead is counted in days, so tomorrow gives 1.
            if (julianDayAfter < julianDayNow + 10) {
                int nbDaysInfWeek = julianDayAfter - julianDayNow;
                return resources.getQuantityString(R.plurals.datetime_days_future, nbDaysInfWeek, nbDaysInfWeek);
            }

            if (julianDayAfter < julianDayNow + 35) {
                // Whole weeks rounded down, for example 20 days gives 2 and 34 gives 4.
                int nbMonthInfYears = (julianDayAfter - julianDayNow) / 7;
                return resources.getQuantityString(R.plurals.datetime_weeks_future, nbMonthInfYears, nbMonthInfYears);
            }

            if (julianDayAfter < julianDayNow + 365) {
                // Months approximated as 31 days and rounded down, for example 40 days gives 1 and
                // 364 gives 11.
                int nbMonthInfYears = (julianDayAfter - julianDayNow) / 31;
                return resources.getQuantityString(R.plurals.datetime_months_future, nbMonthInfYears, nbMonthInfYears);
            }
            return "plus d'un an";
        }
    }

    /**
     * A negative time gives a placeholder. Otherwise the output is h:mm:ss once there is a full
     * hour and mm:ss below that, for example 125,000 ms gives "02:05" and 3,723,000 ms gives
     * "1:02:03".
     */
    public static String getSimpleSemicolonTime(long time) {
        if (time < 0) {
            return "--:--";
        } else {
            int totalSecondSinceStart = (int) (time / 1000);
            int seconds = totalSecondSinceStart % 60;
            int minutes = (totalSecondSinceStart / 60) % 60;
            int hours = totalSecondSinceStart / 3600;

            if (hours > 0) {
                return String.format(Locale.FRANCE, "%d:%02d:%02d", hours, minutes, seconds);
            } else {
                return String.format(Locale.FRANCE, "%02d:%02d", minutes, seconds);
            }

        }
    }

    /**
     * Only minutes and seconds are printed, so whole hours are dropped. In a whole-hour default
     * zone, 3,723,000 ms gives "02:03".
     */
    public static String getSimpleDuration(long time) {

        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT+1"));

        Date date = new Date(time - TimeZone.getDefault().getRawOffset());

        return format.format(date);
    }

    /**
     * Same split as getSimpleSemicolonTime, written out in words, for example 125,000 ms gives "2
     * minute 5 seconde".
     */
    public static String getSimpleDurationDescription(long time) {
        if (time < 0) {
            return "--:--";
        } else {
            int totalSecondSinceStart = (int) (time / 1000);
            int seconds = totalSecondSinceStart % 60;
            int minutes = (totalSecondSinceStart / 60) % 60;
            int hours = totalSecondSinceStart / 3600;

            if (hours > 0) {
                return String.format(Locale.FRANCE, "%d heure %d minute %d seconde", hours, minutes, seconds);
            } else if (minutes > 0) {
                return String.format(Locale.FRANCE, "%d minute %d seconde", minutes, seconds);
            } else {
                return String.format(Locale.FRANCE, "%d seconde", seconds);
            }

        }
    }

    /**
     * Day and full French month name, for example "05 mars".
     */
    public static String getSimpleDayMonthDate(long time) {
        SimpleDateFormat localFormat = new SimpleDateFormat("dd MMMM", Locale.FRANCE);
        return localFormat.format(time);
    }

    /**
     * Abbreviated French weekday name for the timestamp.
     */
    public static String getDayAbbreviation(long time) {
        SimpleDateFormat localFormat = new SimpleDateFormat("EEE", Locale.FRANCE);
        return localFormat.format(time);
    }

    /**
     * Reuses the relative label from format, lower-cases its first letter and prefixes the
     * modificationText resource.
     */
    public static String getModificationFormat(Context context, long time) {

        Resources resources = context.getResources();
        String date = format(context, time, false);

        //Première lettre en minuscule
        char lower = Character.toLowerCase(date.charAt(0));
        String lowerLabel = lower + date.substring(1);

        return resources.getString(R.string.modificationText) + " " + lowerLabel;
    }

    /**
     * Uses the time_future pattern with the device's default locale rather than Locale.FRANCE,
     * then upper-cases the first letter.
     */
    public static String getSimpleFormat(Context context, Long time) {
        Resources resources = context.getResources();
        SimpleDateFormat localFormat = new SimpleDateFormat(resources.getString(R.string.time_future));
        String localTime = localFormat.format(time);
        //Première lettre en majuscule
        return localTime.substring(0, 1).toUpperCase() + localTime.substring(1);
    }


    //Complètement ignorant du context
    public static String getSimpleFormat(String dateFormatString, Long time) {
        // The caller's pattern in the default locale, with the first letter upper-cased.
        SimpleDateFormat localFormat = new SimpleDateFormat(dateFormatString);
        String localTime = localFormat.format(time);
        //Première lettre en majuscule
        return localTime.substring(0, 1).toUpperCase() + localTime.substring(1);
    }

    public static String getStandardFormat(Context context, Long time) {
        Resources resources = context.getResources();
        // The datetime_oldest pattern in the default locale, with no capitalisation.
        SimpleDateFormat localFormat = new SimpleDateFormat(resources.getString(R.string.datetime_oldest));
        return localFormat.format(time);
    }

    /**
     * Always returns the datetime_today_at label with the timestamp's hour and minute, whatever
     * day the timestamp falls on.
     */
    public static String getTodayLiveFormat(Context context, Long time) {
        Resources resources = context.getResources();
        long now = System.currentTimeMillis();
        //Configuring objects
        Time timeDate = new Time();

        timeDate.set(time);
        int julianDayBefore = Time.getJulianDay(time, timeDate.gmtoff);
        int hourBefore = timeDate.hour;
        int minutesBefore = timeDate.minute;
        int secondsBefore = timeDate.second;
        return resources.getString(R.string.datetime_today_at, hourBefore, minutesBefore);
    }
}
