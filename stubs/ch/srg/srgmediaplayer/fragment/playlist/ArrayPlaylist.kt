// Stand-in for the SRG Letterbox player SDK's ArrayPlaylist: a playlist over a fixed list of medias.
package ch.srg.srgmediaplayer.fragment.playlist

open class ArrayPlaylist(private val items: List<PlaylistDelegate.PlaylistMedia>) : PlaylistDelegate {
    override var currentItem: PlaylistDelegate.PlaylistMedia? = null

    override fun count(): Int = items.size

    override fun getItem(index: Int): PlaylistDelegate.PlaylistMedia = items[index]
}
