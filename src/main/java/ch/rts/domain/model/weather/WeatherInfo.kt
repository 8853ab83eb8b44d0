/*
 * A weather summary that Moshi builds from JSON and that is made Parcelable by hand. writeToParcel
 * writes the fields in a fixed order, putting a 0/1 int before each nullable Element, and Creator
 * reads them back in that same order.
 */
package ch.rts.domain.model.weather

import android.os.Parcel
import android.os.Parcelable

import ch.rts.domain.model.Element

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherInfo(
        val text: String?,
        val tv: Element?,
        val radio: Element?,
        val defaultLocationId: String,
        val userEdited: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        // The 0/1 flag tells createFromParcel whether an Element follows, so a null tv is told
        // apart from the start of the next field.
        if (tv == null) writeInt(0)
        else {
            writeInt(1)
            tv.writeToParcel(this, flags)
        }
        if (radio == null) writeInt(0)
        else {
            writeInt(1)
            radio.writeToParcel(this, flags)
        }
        writeString(defaultLocationId)
        // The Boolean is stored as an int; the reader treats any non-zero value as true.
        writeInt((if (userEdited) 1 else 0))
    }

    class Creator : Parcelable.Creator<WeatherInfo> {
        /**
         * Reads must mirror writeToParcel's order exactly; defaultLocationId uses !! to fit its
         * non-null type.
         */
        override fun createFromParcel(source: Parcel): WeatherInfo = WeatherInfo(
                source.readString(),
                if (source.readInt() == 0) null else Element.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Element.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<WeatherInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherInfo> = Creator()
    }
}
