// Stand-in for the SRG Letterbox player SDK's PlaylistDelegate: the medias a player goes through,
// and the one it is on.
package ch.srg.srgmediaplayer.fragment.playlist

import android.os.Parcel
import android.os.Parcelable
import ch.srg.dataProvider.integrationlayer.model.ImageUrl

interface PlaylistDelegate {
    fun count(): Int

    fun getItem(index: Int): PlaylistMedia

    /** The media the player is on; the controller moves it when it loads a media of the list. */
    var currentItem: PlaylistMedia?

    open class PlaylistMedia(
        val urn: String?,
        val title: String?,
        val description: String?,
        val thumbnail: ImageUrl?,
        val isLive: Boolean,
        val duration: Long,
        val is360: Boolean = false,
        val startPosition: Long? = null
    ) : Parcelable {
        val lead: String? get() = description

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(urn)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(thumbnail?.url)
            dest.writeInt(if (isLive) 1 else 0)
            dest.writeLong(duration)
            dest.writeInt(if (is360) 1 else 0)
            dest.writeValue(startPosition)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlaylistMedia> {
                override fun createFromParcel(source: Parcel) = PlaylistMedia(
                    source.readString(), source.readString(), source.readString(),
                    source.readString()?.let { ImageUrl(it) }, source.readInt() == 1, source.readLong(),
                    source.readInt() == 1, source.readValue(null) as Long?
                )

                override fun newArray(size: Int) = arrayOfNulls<PlaylistMedia>(size)
            }
        }
    }
}
