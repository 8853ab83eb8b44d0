package ch.rts.shared.model

import ch.srg.srgmediaplayer.fragment.playlist.ArrayPlaylist
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate

/**
 * Playlist of the medias of an article or a live, in the given order.
 */
class InfoArrayPlaylist(medias: List<PlaylistDelegate.PlaylistMedia>) : ArrayPlaylist(medias)
