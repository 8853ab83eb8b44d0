/*
 * Holds one article as decoded from JSON by a Moshi-generated adapter, with the JSON keys oid and
 * categoryKey mapped onto id and categoryId. The accessors only read the decoded fields: one pair
 * reports on public interactions, and imageUrl picks an image address from three optional elements
 * in a fixed order.
 */
package ch.rts.domain.model

import ch.rts.domain.model.sport.Sport
import ch.rts.domain.model.sport.SwisstxtEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With a generated adapter, a JSON object lacking oid or publicInteractions takes the constructor
 * defaults for those fields.
 */
@JsonClass(generateAdapter = true)
data class Article constructor(
    @Json(name = "oid")
    val id: String = "0",
    var url: String?,
    val type: Element.Type?,
    val dateTime: Long?,
    val modificationDateTime: Long?,
    val expirationDateTime: Long?,
    @Json(name = "categoryKey")
    val categoryId: String,
    val categoryTitle: String?,
    val categoryUrl: String?,
    val timelineTitle: String?,
    val elementBait: String?,
    val elementTitle: String?,
    val title: String?,
    val lead: String?,
    var html: String?,
    var htmlUrl: String?,
    val mainMedia: Element?,
    val mainImage: Element?,
    val bannerImage: Element?,
    val backgroundImage: Element?,
    val mediaElements: List<Element>?,
    val relatedElements: List<Element>?,
    val innerMediaElements: List<Element>?,
    val linkElements: List<Element>?,
    val innerElements: List<Element>?,
    val authors: Map<String, String>?,
    val sport: Sport?,
    val swisstxtEvent: SwisstxtEvent?,
    val analytics: Analytics?,
    var description: String?,
    var feedbackUrl: String?,
    var scheduledTagKey: String?,
    var scheduledTagDescription: String?,
    var logo: String?,
    val publicInteractions: List<PublicInteraction>? = null
) {

    /**
     * False both when the list is null and when it is empty.
     */
    fun hasPublicInteraction(): Boolean {
        return !publicInteractions.isNullOrEmpty()
    }

    /**
     * Only the first entry is exposed.
     */
    fun getPublicInteraction(): PublicInteraction? {
        return publicInteractions?.firstOrNull()
    }

    /**
     * Recomputed on each access, checking mainMedia, then mainImage, then bannerImage; for
     * example, a mainMedia whose imageUrl is null falls through to mainImage's URL.
     */
    val imageUrl: String?
        get() = when {
            mainMedia?.imageUrl != null -> mainMedia.imageUrl
            mainImage?.imageUrl != null -> mainImage.imageUrl
            bannerImage?.imageUrl != null -> bannerImage.imageUrl
            else -> null
        }
}
