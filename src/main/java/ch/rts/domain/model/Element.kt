/*
 * Represents one content item that is read from JSON with Moshi, stored by Room in the elements
 * table under the composite key id plus origin, and moved between Android components through a
 * hand-written Parcel format. Most derived properties either look up marker strings in the mutable
 * flags set or compare the dateTime and expirationDateTime timestamps with the current clock.
 * writeToParcel and CREATOR must handle the same fields in the same order. Each nullable value or
 * list is preceded by a 0/1 presence marker, and nested elements are written and read recursively.
 */
package ch.rts.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import ch.rts.domain.model.consent.ConsentCategory
import ch.rts.domain.model.sport.Sport
import ch.rts.domain.model.sport.SwisstxtEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import java.util.Objects
import timber.log.Timber

/**
 * A RTS content element.
 */
@Entity(tableName = "elements", primaryKeys = ["id", "origin"])
@JsonClass(generateAdapter = true)
data class Element(
    val type: Type,
    @Json(name = "oid")
    val id: String,
    val category: String? = null,
    val categoryUrl: String? = null,
    val bait: String? = null,
    val title: String? = null,
    val lead: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val imageAlt: String? = null,
    val imageCredit: String? = null,
    val pictoUrl: String? = null,
    val dateTime: Long? = null,
    val channel: String? = null,
    val mediaUrn: String? = null,
    val mediaDuration: Long? = null,
    val mediaPosterUrl: String? = null,
    val additionalElements: List<Element>? = null,
    val minutes: List<TimelineMinute>? = null,
    val expirationDateTime: Long? = null,
    val flags: MutableSet<String>? = HashSet(),
    var origin: String = "",
    var bannerPlacement: Boolean = false,
    var indexInResponse: Int = 0,
    val webContent: String? = null,
    val contentId: String? = null,
    val mediaRatioValue: Double? = null,
    val recoId: String? = null,
    @Embedded val sport: Sport? = null,
    val swisstxtEvent: SwisstxtEvent? = null,
    val tags: List<TagFilter>? = ArrayList(),
    val highlightedText: String? = null,
    val notificationId: String? = null,
    val publicInteractions: List<PublicInteraction>? = null,
    val ucCategory: ConsentCategory? = null
) : Parcelable {

    /**
     * Combines id, type and origin with Objects.hash and widens the result to Long, so the value
     * always fits in the Int range. Elements that share an id but differ in origin or type usually
     * get different values.
     */
    fun itemId(): Long {
        return Objects.hash(id, type, origin).toLong()
    }

    /**
     * Reads only the "live" flag sent with the data and ignores the timestamps. A null flags set
     * yields false.
     */
    val isDeclaredLive: Boolean
        get() = flags?.contains(FLAG_LIVE) ?: false

    /**
     * Tells Room not to map this getter to a column; the underlying bannerPlacement field is still
     * stored.
     */
    @get:Ignore
    val isBannerPlacement: Boolean
        get() = bannerPlacement

    /**
     * Both timestamps must be non-null, unlike isCurrentLive. Example: for a video with dateTime
     * 1000, expirationDateTime 5000 and now 3000 the result is true; a null expiration gives
     * false. Playlist is not counted here, although isTypeMedia counts it.
     */
    val isLive: Boolean get() {
        // media element whose start has passed and whose expiration is still ahead
        val live = (type == Type.episode || type == Type.video || type == Type.audio) &&
            (dateTime != null && dateTime < System.currentTimeMillis()) &&
            (expirationDateTime != null && expirationDateTime > System.currentTimeMillis())
        return live
    }

    /**
     * Applies to every type. A null expiration counts as open-ended, while a null dateTime always
     * gives false. Both comparisons are strict, so a start exactly equal to now is not yet live.
     */
    val isCurrentLive: Boolean get() {
        val now = System.currentTimeMillis()
        return dateTime != null && dateTime < now && (expirationDateTime == null || now < expirationDateTime)
    }

    val isPlaylist: Boolean
        get() = type == Type.playlist

    val isGallery: Boolean
        get() = type == Type.gallery

    val isStory: Boolean
        get() = type == Type.story

    /**
     * Includes playlist but not the podcast type, which is tested separately by isPodcast through
     * a flag.
     */
    fun isTypeMedia(): Boolean {
        return type == Type.video || type == Type.audio || type == Type.playlist || type == Type.episode
    }

    fun isHighlighted(): Boolean {
        return flags?.contains(FLAG_HIGHLIGHT) ?: false
    }

    /**
     * Changes the flags set in place and does nothing when flags is null. Because flags takes part
     * in the generated equals and hashCode, this call changes equality. A copy() shares the same
     * set reference, so the copy changes too.
     */
    fun setHasBigEvent(isBigEvent: Boolean) {
        if (isBigEvent) {
            flags?.add(TAB_IS_BIG_EVENT)
        } else {
            flags?.remove(TAB_IS_BIG_EVENT)
        }
    }

    val isBigEvent: Boolean
        get() = flags?.contains(TAB_IS_BIG_EVENT) ?: false

    fun getPostUrl(): String? {
        val TIME_STEP = 10000 // 10 sec (decimate)
        // Integer division rounds the clock down to a 10-second step: now = 1 234 567 ms gives 123
        // * 10 = 1230. The poster URL therefore stays the same within each 10-second window and
        // changes in the next one.
        var time = System.currentTimeMillis() / TIME_STEP * 10
        // A null or empty mediaPosterUrl returns null before any parsing. A parse or build
        // exception is logged and also returns null.
        return if (!TextUtils.isEmpty(mediaPosterUrl)) {
            try {
                val uri = Uri.parse(mediaPosterUrl!!)
                uri.buildUpon()
                    .appendQueryParameter("_t", time.toString())
                    .build()
                    .toString()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } else {
            null
        }
    }

    /**
     * A missing dateTime counts as already started, and a missing expiration counts as never
     * ending. Example: with now = 2000, dateTime 1000 and no expiration the result is true;
     * dateTime equal to now gives false.
     */
    fun isActive(): Boolean {
        val now = System.currentTimeMillis()
        return (dateTime == null || now > dateTime) && (expirationDateTime == null || expirationDateTime > now)
    }

    val mediaRatio: Double?
        get() = mediaRatioValue

    fun isPodcast(): Boolean {
        return flags?.contains(FLAG_PODCAST) ?: false
    }

    fun hasHighlightedText(): Boolean {
        return !highlightedText.isNullOrBlank()
    }

    fun hasNotificationId(): Boolean {
        return !notificationId.isNullOrBlank()
    }

    fun hasPublicInteraction(): Boolean {
        return !publicInteractions.isNullOrEmpty()
    }

    fun getPublicInteraction(): PublicInteraction? {
        return publicInteractions?.firstOrNull()
    }

    /**
     * Constant names are matched literally against incoming strings, so their spelling and case
     * must stay exactly as written.
     */
    enum class Type {
        generic,
        news,
        telegram,
        timeline,
        storytelling,
        plusvalue,
        show,
        episode,
        video,
        audio,
        playlist,
        podcast,
        story,
        image,
        gallery,
        quote,
        link,
        importedHtml,
        oembed,
        facebook,
        twitter,
        instagram,
        youtube,
        appNav,
        appFeed,
        appWeb,
        unsupported;

        companion object {
            /**
             * Maps any name that is not a constant, including a different case such as "Video", to
             * unsupported instead of throwing.
             */
            fun fromString(value: String): Type {
                return try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    unsupported
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Inside this method the flags parameter holds the Parcelable write flags and is passed on to
     * nested writes. The element's own flag set is always reached as this.flags. Strings are
     * written directly because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(this.id)
        dest.writeString(this.category)
        dest.writeString(this.categoryUrl)
        dest.writeString(this.bait)
        dest.writeString(this.title)
        dest.writeString(this.lead)
        dest.writeString(this.url)
        dest.writeString(this.imageUrl)
        dest.writeString(this.imageAlt)
        dest.writeString(this.imageCredit)
        dest.writeString(this.pictoUrl)
        // Presence marker: 0 means null and nothing follows; 1 means the value follows. CREATOR
        // reads the marker first in the same way.
        if (this.dateTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.dateTime.toLong())
        }
        dest.writeString(this.channel)
        dest.writeString(this.mediaUrn)
        if (this.mediaDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.mediaDuration.toLong())
        }
        dest.writeString(this.mediaPosterUrl)
        // Lists are written as a marker, then the size, then each entry. Nested elements reuse
        // this same method recursively.
        if (this.additionalElements == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.additionalElements.size)
            for (element in this.additionalElements) {
                element.writeToParcel(dest, flags)
            }
        }
        if (this.minutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.minutes.size)
            for (minute in this.minutes) {
                minute.writeToParcel(dest, flags)
            }
        }
        if (this.expirationDateTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.expirationDateTime.toLong())
        }
        if (this.flags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.flags.size)
            for (flag in this.flags) {
                dest.writeString(flag)
            }
        }
        // origin and id are non-null, so they are written without a marker. CREATOR reads them
        // back with !!.
        dest.writeString(this.origin)
        dest.writeInt(if (this.bannerPlacement) 1 else 0)
        dest.writeInt(this.indexInResponse)
        dest.writeString(this.webContent)
        dest.writeString(this.contentId)
        if (this.mediaRatioValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mediaRatioValue)
        }
        dest.writeString(this.recoId)
        if (this.sport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.sport.writeToParcel(dest, flags)
        }
        if (this.swisstxtEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.swisstxtEvent.writeToParcel(dest, flags)
        }
        if (this.tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.tags.size)
            for (tag in this.tags) {
                tag.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.highlightedText)
        dest.writeString(this.notificationId)
        if (this.publicInteractions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.publicInteractions.size)
            for (interaction in this.publicInteractions) {
                interaction.writeToParcel(dest, flags)
            }
        }
        if (this.ucCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ucCategory.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val CONTENT_BACKGROUND_TYPE_ALTERNATE = "CONTENT_BACKGROUND_TYPE_ALTERNATE"
        const val FEED_TYPE_SUMMARY = "FEED_TYPE_SUMMARY"
        const val TAB_IS_BIG_EVENT = "tab-is-big-event"
        const val EPG_IN_APP_NOTIFICATION_ENABLED = "EPG_IN_APP_NOTIFICATION_ENABLED"
        const val DISPLAY_PUSH_NOTIFICATION_BADGE = "DISPLAY_PUSH_NOTIFICATION_BADGE"

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Adding or moving a field on
         * one side without the other shifts every later read. type uses valueOf rather than
         * fromString, which holds because the writer stores type.name.
         */
        @JvmField val CREATOR: Parcelable.Creator<Element> = object : Parcelable.Creator<Element> {
            override fun createFromParcel(source: Parcel): Element {
                val type = Type.valueOf(source.readString()!!)
                val id = source.readString()!!
                val category = source.readString()
                val categoryUrl = source.readString()
                val bait = source.readString()
                val title = source.readString()
                val lead = source.readString()
                val url = source.readString()
                val imageUrl = source.readString()
                val imageAlt = source.readString()
                val imageCredit = source.readString()
                val pictoUrl = source.readString()
                val dateTime = if (source.readInt() == 0) null else source.readLong()
                val channel = source.readString()
                val mediaUrn = source.readString()
                val mediaDuration = if (source.readInt() == 0) null else source.readLong()
                val mediaPosterUrl = source.readString()
                // The marker is read first and the size second, matching the writer. Each nested
                // element is rebuilt through this same CREATOR.
                val additionalElements = if (source.readInt() == 0) null else (0 until source.readInt()).map { CREATOR.createFromParcel(source) }
                // parcelableCreator looks up the CREATOR of the given Parcelable class, here
                // TimelineMinute.
                val minutes = if (source.readInt() == 0) null else (0 until source.readInt()).map { parcelableCreator<TimelineMinute>().createFromParcel(source) }
                val expirationDateTime = if (source.readInt() == 0) null else source.readLong()
                // Rebuilds flags as a LinkedHashSet in the written order. The result is mutable,
                // so setHasBigEvent still works after unparceling.
                val flags = if (source.readInt() == 0) null else (0 until source.readInt()).mapTo(LinkedHashSet<String>()) { source.readString()!! }
                val origin = source.readString()!!
                val bannerPlacement = source.readInt() != 0
                val indexInResponse = source.readInt()
                val webContent = source.readString()
                val contentId = source.readString()
                val mediaRatio = if (source.readInt() == 0) null else source.readDouble()
                val recoId = source.readString()
                val sport = if (source.readInt() == 0) null else parcelableCreator<Sport>().createFromParcel(source)
                val swisstxtEvent = if (source.readInt() == 0) null else SwisstxtEvent.CREATOR.createFromParcel(source)
                val tags = if (source.readInt() == 0) null else (0 until source.readInt()).map { parcelableCreator<TagFilter>().createFromParcel(source) }
                val highlightedText = source.readString()
                val notificationId = source.readString()
                val publicInteractions = if (source.readInt() == 0) null else (0 until source.readInt()).map { PublicInteraction.CREATOR.createFromParcel(source) }
                val ucCategory = if (source.readInt() == 0) null else ConsentCategory.CREATOR.createFromParcel(source)
                // Arguments are positional and must follow the property declaration order. The
                // local mediaRatio fills mediaRatioValue.
                return Element(type, id, category, categoryUrl, bait, title, lead, url, imageUrl, imageAlt, imageCredit, pictoUrl, dateTime, channel, mediaUrn, mediaDuration, mediaPosterUrl, additionalElements, minutes, expirationDateTime, flags, origin, bannerPlacement, indexInResponse, webContent, contentId, mediaRatio, recoId, sport, swisstxtEvent, tags, highlightedText, notificationId, publicInteractions, ucCategory)
            }
            // Required by Parcelable.Creator for building typed arrays; each slot starts as null.
            override fun newArray(size: Int): Array<Element?> = arrayOfNulls(size)
        }

        /**
         * Flag strings are matched exactly and case-sensitively against entries of the flags set.
         */
        private const val FLAG_LIVE = "live"
        private const val FLAG_HIGHLIGHT = "importance-highlight"
        private const val FLAG_PODCAST = "podcast_original"
    }
}
