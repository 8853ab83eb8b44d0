/*
 * Describes a public interaction with texts, a required url and an optional set of placement
 * flags, with a Moshi adapter requested and hand-written Android parcelling.
 */
package ch.rts.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicInteraction(
    val bait: String = "",
    val lead: String = "",
    val text: String?,
    val description: String?,
    val url: String,
    val flags: Set<String>? = null,
) : Parcelable {
    /**
     * Each of these checks returns null rather than false when flags is null, so callers must
     * treat null as "not set".
     */
    fun inAudioLiveFeed() = flags?.contains("AUDIO_FEED_BEFORE_LIVE")
    fun inVideoLiveFeed() = flags?.contains("VIDEO_FEED_BEFORE_LIVE")
    fun inLiveBanner() = flags?.contains("BANNER_BEFORE_LIVE")

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(bait); writeString(lead); writeString(text); writeString(description)
        writeString(url)
        // The property is qualified with this@PublicInteraction because the flags parameter
        // shadows it. A 0 marker means null; otherwise 1 is written, then the size, then each
        // string.
        if (this@PublicInteraction.flags == null) writeInt(0) else {
            writeInt(1); writeInt(this@PublicInteraction.flags.size)
            this@PublicInteraction.flags.forEach { writeString(it) }
        }
    }
    companion object { @JvmField val CREATOR = object : Parcelable.Creator<PublicInteraction> {
        override fun createFromParcel(parcel: Parcel): PublicInteraction = with(parcel) {
            PublicInteraction(
                readString()!!,
                readString()!!,
                readString(),
                readString(),
                readString()!!,
                readInt().run { if (this == 0) null else List(readInt()) { readString()!! }.toSet() }
            )
        }
        override fun newArray(size: Int): Array<PublicInteraction?> = arrayOfNulls(size)
    }
    }
}
