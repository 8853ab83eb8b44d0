package ch.rts.rtssport.views.score;

import ch.rts.domain.model.sport.SwisstxtEvent;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Builds the French start-date label shown under planned scoreboards.
 */
public class ScoreDateHelper {

    private static final String TOMORROW_PATTERN = "'Demain à' HH'h'mm";
    private static final String HOUR_PATTERN = "'Débute à' HH'h'mm";
    private static final String DAY_PATTERN = "eeee 'à' HH'h'mm";
    private static final String DAY_MONTH_PATTERN = "'Le' dd MMM 'à' HH'h'mm";

    private static final ZoneId ZURICH_ZONE_ID = ZoneId.of("Europe/Zurich");

    /**
     * Calcul une String représentant de manière compréhensible une date d'événement.
     * @param event the event
     * @return string
     */
    public static String getUserReadableDateFromEvent(SwisstxtEvent event) {

        // "Today" and the other day boundaries are taken in Zurich time.
        ZonedDateTime now = ZonedDateTime.now(ZURICH_ZONE_ID);
        // The start timestamp must be non-null, since it is unboxed here. Milliseconds become
        // seconds and the remainder is dropped, e.g. 1700000000999 becomes 1700000000. The Zurich
        // offset in force at the event's instant is applied.
        LocalDateTime eventDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(event.getStartTimestamp() / 1000), ZURICH_ZONE_ID);
        LocalDateTime todayStart = now.toLocalDate().atStartOfDay();
        LocalDateTime tomorrowStart = todayStart.plusDays(1);
        LocalDateTime dayAfterTomorrowStart = todayStart.plusDays(2);
        LocalDateTime nextWeekStart = todayStart.plusDays(7);

        // Events before the start of today match no branch and get an empty label.
        String scoreDateText = "";
        // Every range includes its start boundary and excludes its end boundary.
        if (!eventDate.isBefore(todayStart) && eventDate.isBefore(tomorrowStart)) {
            // today
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(HOUR_PATTERN);
            scoreDateText =  formatter.format(eventDate);
        } else if (!eventDate.isBefore(tomorrowStart) && eventDate.isBefore(dayAfterTomorrowStart)) {
            // tomorrow
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(TOMORROW_PATTERN);
            scoreDateText = formatter.format(eventDate);
        } else if (!eventDate.isBefore(dayAfterTomorrowStart) && eventDate.isBefore(nextWeekStart)) {
            // within the week
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DAY_PATTERN).withLocale(Locale.FRANCE);
            scoreDateText = formatter.format(eventDate);
        } else if (!eventDate.isBefore(nextWeekStart)) {
            // after a week
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DAY_MONTH_PATTERN).withLocale(Locale.FRANCE);
            scoreDateText = formatter.format(eventDate);
        }

        return scoreDateText;
    }
}
