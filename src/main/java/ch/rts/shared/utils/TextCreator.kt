/*
 * Builds the display and accessibility strings for content elements, cards, dates, durations and
 * weather values, mostly as a CharSequence assembled in a StringBuilder. A null input usually
 * leaves the builder empty or uses a fixed fallback such as "0:00", so most methods return a
 * non-null, possibly empty value. Date and duration text comes from MultiDateFormatter. The
 * content-description methods combine an element's bait and title with a type label and, for
 * media, a spoken duration. The overloads taking a DisplayableElement just forward its element.
 */
package ch.rts.shared.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Element
import ch.rts.domain.model.event.Card
import ch.rts.shared.extensions.inNextHour
import ch.rts.shared.extensions.isCurrentLive
import ch.rts.shared.model.DisplayableElement
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Holds no state, so one instance can be shared between callers.
 */
class TextCreator {

    /**
     * A null category returns the description unparsed; otherwise both are joined into HTML with
     * the category in bold, so any markup in either string is interpreted.
     */
    fun consentCardDescription(category: String?, description: String): Spanned? {
        return if (category == null) SpannedString.valueOf(description)
        else fromHtml(
            "$description <strong>$category</strong>"
        )
    }

    /**
     * From API 24 the compact mode is used, with line-break separators after blockquote, div and
     * paragraph blocks; older versions use the single-argument parse.
     */
    private fun fromHtml(text: String?): Spanned? {
        if (text == null) return null

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
        } else Html.fromHtml(text)
    }

    /**
     * An element without a dateTime yields an empty builder rather than null.
     */
    fun publishedDate(element: Element?): CharSequence {
        return StringBuilder().apply {
            element?.dateTime?.let {
                append(MultiDateFormatter.format(it))
            }
        }
    }

    fun fullTextDayDate(element: Element?): CharSequence {
        return StringBuilder().apply {
            element?.dateTime?.let {
                append(MultiDateFormatter.formatDays(it))
            }
        }
    }

    fun day(dateTime: Long?): CharSequence {
        return StringBuilder().apply {
            dateTime?.let {
                // The day name from MultiDateFormatter has its first letter uppercased.
                append(MultiDateFormatter.getDay(it).capitalize())
            }
        }
    }

    fun hour(dateTime: Long?): CharSequence {
        return StringBuilder().apply {
            dateTime?.let {
                append(MultiDateFormatter.getHour(it))
            }
        }
    }

    fun dateWithDots(dateTime: Long?): CharSequence {
        return StringBuilder().apply {
            dateTime?.let {
                append(MultiDateFormatter.getDateWithDots(it))
            }
        }
    }


    /**
     * Delegates to the Long? overload with the element's mediaDuration, so a missing element or
     * duration gives empty text.
     */
    fun duration(element: Element?): CharSequence {
        return StringBuilder().apply {
            append(duration(element?.mediaDuration))
        }
    }

    fun durationDescription(element: Element?): CharSequence {
        return StringBuilder().apply {
            append(durationDescription(element?.mediaDuration))
        }
    }

    fun duration(time: Long?): CharSequence {
        return StringBuilder().apply {
            append(time?.let {
                MultiDateFormatter.getSimpleDuration(it)
            } ?: "")
        }
    }

    /**
     * Unlike duration, a null time here produces "0:00" instead of empty text.
     */
    fun durationDescription(time: Long?): CharSequence {
        return StringBuilder().apply {
            append(time?.let {
                MultiDateFormatter.getSimpleDurationDescription(it)
            } ?: "0:00")
        }
    }


    /**
     * time is a millisecond timestamp compared with the system clock. For a time 5 minutes old,
     * timeSince is 300000, which is above the 180000 threshold, so the text is " - depuis" plus
     * the elapsed time. A future time gives an "En direct dans" countdown. Anything from now up to
     * 3 minutes old yields empty text.
     */
    fun from(time: Long?): CharSequence {
        return StringBuilder().apply {
            time?.let {
                val timeSince = System.currentTimeMillis() - it
                if (timeSince > 0 && timeSince > 3 * 60 * 1000) {
                    append(" - depuis ${MultiDateFormatter.getSimpleSemicolonTime(abs(timeSince))}")
                } else if (timeSince < 0) {
                    append("En direct dans ${MultiDateFormatter.getSimpleSemicolonTime(abs(timeSince))}")
                }
            }
        }
    }

    /**
     * roundToInt rounds to the nearest integer, so 21.6 becomes "22°".
     */
    fun temp(temp: Double?): CharSequence {
        return StringBuilder().apply {
            temp?.let {
                append(it.roundToInt()).append("°")
            }
        }
    }

    fun windSpeed(wind: Double?): CharSequence {
        return StringBuilder().apply {
            wind?.let {
                append(it.roundToInt()).append(" km/h")
            }
        }
    }

    /**
     * Unlike temp and windSpeed, the value is not rounded, so 2.0 is written as "2.0 mm".
     */
    fun rain(rain: Double?): CharSequence {
        return StringBuilder().apply {
            rain?.let {
                append(it).append(" mm")
            }
        }
    }

    /**
     * Title and lead are joined by a newline; a null card yields empty text.
     */
    fun createContentDescription(card: Card?): CharSequence {
        return StringBuilder().apply {
            card?.let {
                append(it.title)
                append("\n")
                append(it.lead)
            }
        }
    }

    fun createContentDescription(de: DisplayableElement?): CharSequence {
        return createContentDescription(de?.element)
    }


    /**
     *  Given an element will provide its content precising element's type
     *  useful for media items but do NOT provide link
     */
    fun createContentDescription(element: Element?): CharSequence {
        // Audio is tested before video, so an element matching both is described as audio; other
        // types get only bait and title.
        return StringBuilder().apply {
            element?.let {
                append(it.bait)
                append("\n")
                append(it.title)
                if (it.isAudio()) {
                    append("\ncontient un audio\n")
                    append(durationDescription(it))
                } else if (it.isVideo()) {
                    append("\ncontient une vidéo\n")
                    append(durationDescription(it))
                }
            }
        }
    }

    fun createContentDescriptionForMedia(de: DisplayableElement?): CharSequence {
       return createContentDescriptionForMedia(de?.element)
    }


    fun createContentDescriptionForMedia(element: Element?): CharSequence {
        return StringBuilder().apply {
            // Only the first matching label is added, in the order story, gallery, playlist,
            // audio, video. The duration follows the audio or video label with no separator, and
            // only audio adds a trailing newline.
            element?.let {
                append(it.bait)
                append("\n")
                append(it.title)
                if(it.isStory) {
                    append("\nstory")
                } else if (it.isGallery) {
                    append("\ngalerie")
                } else if(it.isPlaylist) {
                    append("\nplaylist")
                } else if (it.isAudio()) {
                    append("\naudio")
                    append(durationDescription(it))
                    append("\n")
                } else if (it.isVideo()) {
                    append("\nvidéo")
                    append(durationDescription(it))
                }
            }
        }
    }

    fun createContentDescriptionForMediaLive(element: Element?): CharSequence {
        return StringBuilder().apply {
            // The cases are checked in order. A live that is currently running reports the minutes
            // since its start. A start within the next hour that also has an expiration reports
            // the minutes until it. Anything else shows the start as a formatted weekday, day,
            // month and time.
            element?.let { element ->

                //LIVE BIG
                //En direct depuis {minutes}

                //LIVE SOON
                //En direct dans {minutes}
                //si le direct est dans moins de 1h
                //Sinon
                //En direct le {date 'à' hh'h'mm}
                val text = if (element.dateTime != null && element.dateTime.isCurrentLive(element.expirationDateTime)) {
                    "En direct depuis ${MultiDateFormatter.getSimpleMinutes(
                        System.currentTimeMillis() - element.dateTime!!)}"
                } else if (element.dateTime.inNextHour() && element.expirationDateTime != null && element.dateTime != null) {
                    "En direct dans ${MultiDateFormatter.getSimpleMinutes(element.dateTime!! - System.currentTimeMillis())}"
                } else {
                    "En direct le ${MultiDateFormatter.getSimpleFormat("EEEE dd MMMM 'à' HH'h'mm", element.dateTime)}"
                }

                // The result reads bait, newline, title, a blank line, then the live text.
                append(element.bait).append("\n")
                    .append(element.title).append("\n\n")
                    .append(text)
            }
        }
    }
}
