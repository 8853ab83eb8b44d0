/*
 * Holds one sport ticker entry, which a Moshi generated adapter decodes from JSON and which
 * Android moves between components as a Parcelable. writeToParcel writes the fields in constructor
 * order, and createFromParcel reads them back in that same order, so the two must change together.
 */
package ch.rts.domain.model.sport

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ticker(
    val title: String?,
    val contentStyle: String,
    val content: String?,
    val displayTime: String,
    val exactTime: Long,
    val imageUrl: String?,
    val type: String?,
    val gamePart: Int?,
    val eventType: String?,
    val embed: Any?,
    val embedSource: String?,
    val embedUrl: String?,
    val embedDate: String?,
    val mediaId: String?,
    val mediaUrl: String?,
    val mediaUrn: String?,
    val mediaSource: String?
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(contentStyle)
            writeString(content)
            writeString(displayTime)
            writeLong(exactTime)
            writeString(imageUrl)
            writeString(type)
            // Presence flag followed by the value, or 0 when absent
            if (gamePart == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(gamePart)
            }
            writeString(eventType)
            // writeValue tags the value with its type so that readValue can rebuild it, but it
            // throws at runtime for types Parcel cannot write.
            writeValue(embed)
            writeString(embedSource)
            writeString(embedUrl)
            writeString(embedDate)
            writeString(mediaId)
            writeString(mediaUrl)
            writeString(mediaUrn)
            writeString(mediaSource)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<Ticker> {
        override fun createFromParcel(parcel: Parcel): Ticker {
            // Values come back in write order, so the gamePart flag is read before its value. The
            // `!!` on contentStyle and displayTime throws if a null was written.
            return Ticker(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readValue(Ticker::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Parcel fills this array of nulls itself.
         */
        override fun newArray(size: Int): Array<Ticker?> {
            return arrayOfNulls(size)
        }
    }
}
