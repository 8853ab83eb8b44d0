/*
 * Builds the OfflineMedia record that is stored for one downloadable Chapter, with an optional
 * Element and Article adding details. createFrom reads the chapter's fields and lets the element
 * override the subtitle and image. It derives player analytics from the article, then passes
 * everything to createMedia, which returns null unless both urn and download URL are present.
 * downloadSDOnly is mutable, so its value at call time picks the quality requested.
 */
package ch.rts.offline.domain

import android.content.Context

import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.domain.model.PlayerAnalytics
import ch.rts.offline.domain.model.OfflineMedia
import ch.rts.shared.extensions.convertToStr
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter
import ch.srg.dataProvider.integrationlayer.retromodel.MediaType
import ch.srg.dataProvider.integrationlayer.retromodel.Quality

/**
 * Media factory
 */
class MediaFactory @JvmOverloads constructor(
    val context: Context,  var downloadSDOnly: Boolean = false) {

    /**
     * For example, with downloadSDOnly true and an element bait present, the SD URL is requested
     * and the subtitle is the bait rather than chapter.showTitle. id 0 leaves the key to Room's
     * auto-generation, size and downloaded bytes start null, and downloadedDate is stamped with
     * the current time.
     */
    fun createFrom(chapter: Chapter?, element: Element?, article: Article?): OfflineMedia? =
        createMedia(
            id = 0,
            urn = chapter?.urn,
            size = null,
            downloadedBytes = null,
            downloadedDate = System.currentTimeMillis(),
            downloadUrl = chapter?.getDownloadUri(if (downloadSDOnly) Quality.SD else Quality.HD),
            dateTime = chapter?.date.convertToStr(),
            type = chapter?.mediaType,
            title = chapter?.title,
            subtitle = element?.bait ?: chapter?.showTitle,
            description = chapter?.description,
            duration = chapter?.duration,
            imageUrl = element?.imageUrl ?: chapter?.imageUrl?.toString(),
            is360 = chapter?.is360() ?: false,
            read = false,
            element = element,
            playerAnalytics = getPlayerAnalytics(article)
        )

    private fun getPlayerAnalytics(article: Article?) : PlayerAnalytics? =
        article?.run {
            // Gives null when the article or its analytics is null; otherwise it pairs the
            // article's title and elementBait with those analytics.
            analytics?.let { PlayerAnalytics(title, elementBait, it) }
        }

    private fun createMedia(
        id: Long,
        urn: String?,
        size: Long?,
        downloadedBytes: Long?,
        downloadedDate: Long,
        downloadUrl: String?,
        dateTime: String?,
        type: MediaType?,
        title: String?,
        subtitle: String?,
        description: String?,
        duration: Long?,
        imageUrl: String?,
        is360: Boolean = false,
        read: Boolean = false,
        element: Element?,
        playerAnalytics: PlayerAnalytics?): OfflineMedia? {
        // urn must be non-null because the entity field is non-nullable, and a missing download
        // URL also rejects the media, so a null chapter always yields null.
        return if (urn != null && downloadUrl != null) {
            OfflineMedia(
                id,
                urn,
                size,
                downloadedBytes,
                downloadedDate,
                downloadUrl,
                dateTime,
                type,
                title,
                subtitle,
                description,
                duration,
                imageUrl,
                is360,
                read,
                element,
                playerAnalytics
            )
        } else{
            null
        }
    }
    
}
