/*
 * Wraps one list row under a common id and Type. The row may hold an element, an element group, a
 * header, a card, a tag header, an event link or a load-more marker. Companion factories build
 * each kind and derive ids from their input. The getters read through element and return null,
 * false or an empty string when it is absent. The id, type and element origin are what itemId and
 * DisplayableElementDiffCallback use to tell rows apart.
 */
package ch.rts.shared.model

import android.text.TextUtils
import ch.rts.domain.extensions.isMedia
import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.domain.model.Tag
import ch.rts.domain.model.config.EventLink
import ch.rts.domain.model.event.Card
import java.util.Objects

data class DisplayableElement(
    val id: String,
    val type: Type,
    val element: Element? = null,
    val elementGroup: ElementGroup? = null,
    val header: String? = null,
    val bgColor: Int? = null,
    val showAction: Boolean = false,
    var card: Card? = null,
    var smartTags: List<Tag>? = null,
    var toolTipType: Int = 0,
    var toolTipBody: String? = null,
    var eventLink: EventLink? = null,
) {
    /**
     * Hashes id, type and element origin together and widens the result to Long, so two rows with
     * the same id but different origins get different values.
     */
    fun itemId() = Objects.hash(id, type, element?.origin).toLong()

    val title: String?
        get() = element?.title
    val isTitleVisible: Boolean
        get() = element != null && !TextUtils.isEmpty(element.title)
    val lead: String?
        get() = element?.lead
    val isLeadVisible: Boolean
        get() = element != null && !TextUtils.isEmpty(element.lead)
    val bait: String?
        get() = element?.bait
    /**
     * Bait is hidden for declared-live elements even when the text is present.
     */
    val isBaitVisible: Boolean
        get() = element != null && !TextUtils.isEmpty(element.bait) && !element.isDeclaredLive
    /**
     * The smart cast on element holds because the null check on mediaDuration already requires
     * element to be non-null.
     */
    val isDurationVisible: Boolean
        get() = element?.mediaDuration != null && element.isMedia && !element.isDeclaredLive
    val isMedia: Boolean
        get() = element != null && element.isMedia
    val isDeclaredLive: Boolean
        get() = element != null && element.isDeclaredLive
    val isHeaderDvr: Boolean
        get() = type == Type.headerDvr
    /**
     * With no element this gives an empty string rather than null; with one, element.imageUrl
     * passes through and may itself be null.
     */
    val imageUrl: String?
        get() = if (element != null) element.imageUrl else ""
    val imageAlt: String?
        get() = if (element != null) element.imageAlt else ""
    val mediaUrn: String?
        get() = element?.mediaUrn

    enum class Type {
        generic, news, telegram, timeline, storytelling, plusvalue, show, episode,
        video, audio, playlist, podcast,
        story, image, gallery, quote, link, importedHtml,
        oembed, facebook, twitter, instagram, youtube,
        appNav, appFeed, appWeb,
        swimlane, list, feed,
        unsupported,
        header, headerLink, headerDvr, loadMore, cards, tags, customTags;

        companion object {
            /**
             * Names must match case exactly, so "video" gives video but "Video" gives unsupported.
             */
            fun fromString(value: String): Type =
                try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    unsupported
                }
        }
    }

    companion object {
        fun fromElementGroup(
            elementGroup: ElementGroup,
            showAction: Boolean = false,
        ) = fromGroup(elementGroup, showAction)

        /**
         * The id is the hash of the group's toString, so groups that print alike share an id. The
         * type is looked up by the name of the group's own type.
         */
        fun fromGroup(
            elementGroup: ElementGroup,
            showAction: Boolean = false,
            toolTipType: Int = 0,
            toolTipBody: String? = null,
        ) = DisplayableElement(
                id = elementGroup.toString().hashCode().toString(),
                type = Type.fromString(elementGroup.type.toString()),
                elementGroup = elementGroup,
                showAction = showAction,
                toolTipType = toolTipType,
                toolTipBody = toolTipBody,
        )

        fun fromElement(element: Element) = DisplayableElement(
                id = element.id,
                type = Type.fromString(element.type.toString()),
                element = element,
        )

        /**
         * Every load-more row gets the same fixed id.
         */
        fun loadMore() = DisplayableElement(id = "load_more", type = Type.loadMore)

        /**
         * The id comes from the header text, so two headers with equal text get equal ids.
         */
        fun header(header: String,
                   bgColor: Int? = null,
                   showAction: Boolean = false,
        ) = DisplayableElement(
                id = header.hashCode().toString(),
                type = Type.header,
                header = header,
                bgColor = bgColor,
                showAction = showAction,
        )

        /**
         * The caller's int becomes the id, so the caller must keep card ids distinct.
         */
        fun fromCard(card: Card, id: Int) = DisplayableElement(
                id = id.toString(),
                type = Type.cards,
                card = card,
        )

        fun customTagsHeader(id: String, headerTitle: String? = null) = DisplayableElement(
                id = id,
                type = Type.customTags,
                header = headerTitle,
        )

        /**
         * The id is the enum constant's identity hash: stable within one process run but not
         * across runs. Every event-link row shares it.
         */
        fun fromEventLink(eventLink: EventLink) = DisplayableElement(
                id = Type.headerLink.hashCode().toString(),
                type = Type.headerLink,
                eventLink = eventLink
        )

        /**
         * Uses the same id scheme as fromEventLink, keyed on headerDvr.
         */
        fun eventLiveDvrHeader(headerTitle: String? = null,) =
            DisplayableElement(
                id = Type.headerDvr.hashCode().toString(),
                type = Type.headerDvr,
                header = headerTitle,
            )

    }
}
