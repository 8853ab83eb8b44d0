/*
 * Holds a title, a program title and optional Analytics, is serialisable by Moshi and is passed
 * through Android parcels by hand.
 */
package ch.rts.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PlayerAnalytics(
    val title: String?,
    val programTitle: String?,
    val analytics: Analytics?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(programTitle)
        // A 0/1 marker comes before analytics so the reader knows whether an Analytics follows,
        // and createFromParcel must read in the same order: title, programTitle, the marker, then
        // analytics.
        if (analytics == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            analytics.writeToParcel(parcel, flags)
        }
    }
    companion object { @JvmField val CREATOR = object : Parcelable.Creator<PlayerAnalytics> {
        override fun createFromParcel(parcel: Parcel): PlayerAnalytics = PlayerAnalytics(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
                .let { if (it == 0) null else parcelableCreator<Analytics>().createFromParcel(parcel) }
        )
        override fun newArray(size: Int): Array<PlayerAnalytics?> = arrayOfNulls(size)
    }
    }
}
