/*
 * Carries nine optional event strings that Moshi can read and write as JSON and that can be passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same field order, because a parcel stores values by position with no names.
 */
package ch.rts.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiddenEvent(
    val source: String?,
    val type: String?,
    val eventName: String?,
    val value: String?,
    val extraValue1: String?,
    val extraValue2: String?,
    val extraValue3: String?,
    val extraValue4: String?,
    val extraValue5: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(type)
        parcel.writeString(eventName)
        parcel.writeString(value)
        parcel.writeString(extraValue1)
        parcel.writeString(extraValue2)
        parcel.writeString(extraValue3)
        parcel.writeString(extraValue4)
        parcel.writeString(extraValue5)
    }

    /**
     * Zero because no field holds a file descriptor that needs special flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<HiddenEvent> {
        override fun createFromParcel(parcel: Parcel): HiddenEvent {
            return HiddenEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<HiddenEvent?> {
            return arrayOfNulls(size)
        }
    }
}
