/*
 * Holds one story page for the stories UI, built either by copying a domain Element or as a
 * synthetic end screen. The type is matched by enum name, and itemId gives a numeric key from id,
 * type and media URN.
 */
package ch.rts.shared.ui.stories.model

import ch.rts.domain.model.Element
import java.util.Objects

data class StoryElement(
    val id: String,
    val type: Type,
    val bait: String? = null,
    val title: String? = null,
    val lead: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val imageAlt: String? = null,
    val imageCredit: String? = null,
    val dateTime: Long? = null,
    val expirationDateTime: Long? = null,
    val channel: String? = null,
    val mediaUrn: String? = null,
    val mediaDuration: Long? = null,
    val mediaRatioValue: Double? = null,
    val additionalElements: List<Element>? = null,
) {
    enum class Type {
        video,
        image,
        storyEnd,
        unsupported;

        companion object {
            /**
             * Because valueOf needs the exact, case-sensitive constant name, any other name falls
             * back to unsupported instead of throwing.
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
        /**
         * The additional elements come only from the argument, not from the element itself.
         */
        fun fromElement(
            element: Element,
            additionalElements: List<Element>? = null
        ): StoryElement =
            StoryElement(
                id = element.id,
                type = Type.fromString(element.type.toString()),
                bait = element.bait,
                title = element.title,
                lead = element.lead,
                url = element.url,
                imageUrl = element.imageUrl,
                imageAlt = element.imageAlt,
                imageCredit = element.imageCredit,
                dateTime = element.dateTime,
                expirationDateTime = element.expirationDateTime,
                channel = element.channel,
                mediaUrn = element.mediaUrn,
                mediaDuration = element.mediaDuration,
                mediaRatioValue = element.mediaRatioValue,
                additionalElements = additionalElements
            )

        /**
         * All end screens built in one process share this id, since the enum constant is a single
         * instance with a fixed hash.
         */
        fun storyEndScreen(imgUrl: String? = null) =
            StoryElement(
                id = Type.storyEnd.hashCode().toString(),
                type = Type.storyEnd,
                imageUrl = imgUrl
            )
    }

    /**
     * Objects.hash returns an Int, so the result stays in Int range, and elements equal in id,
     * type and media URN share an item id.
     */
    fun itemId(): Long = Objects.hash(id, type, mediaUrn).toLong()
}
