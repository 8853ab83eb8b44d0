package ch.rts.rtssport.fragments.player.model

import ch.rts.domain.model.Element
import ch.srg.dataProvider.integrationlayer.model.ImageUrl
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate

/**
 * ElementMedia
 *
 * Playlist media built from an [Element].
 */
class ElementMedia(val origin: Element) : PlaylistDelegate.PlaylistMedia(
    urn = origin.mediaUrn,
    title = origin.title,
    description = origin.bait,
    thumbnail = origin.imageUrl?.let { ImageUrl(url = it) },
    isLive = origin.isLive,
    duration = origin.mediaDuration ?: 0L
)
