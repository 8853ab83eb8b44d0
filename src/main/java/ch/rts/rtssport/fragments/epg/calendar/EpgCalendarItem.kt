/*
 * A calendar day entry with an id, start and end timestamps, display labels, and selected and
 * active flags, made Parcelable by hand. writeToParcel and createFromParcel must keep the same
 * field order, or fields will be read back into the wrong properties.
 */
package ch.rts.rtssport.fragments.epg.calendar

import android.os.Parcel
import android.os.Parcelable

data class EpgCalendarItem(
    val id: String,
    val startDate: Long,
    val endDate: Long,
    val weekDay: String,
    val monthDay: String,
    val weekDayDesc: String,
    val monthDayDesc: String,
    var isSelected: Boolean = false,
    val active: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        parcel.writeString(weekDay)
        parcel.writeString(monthDay)
        parcel.writeString(weekDayDesc)
        parcel.writeString(monthDayDesc)
        // Booleans are written as ints (1 for true) and read back as true when non-zero.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (active) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpgCalendarItem> = object : Parcelable.Creator<EpgCalendarItem> {

            override fun createFromParcel(parcel: Parcel): EpgCalendarItem =
                EpgCalendarItem(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<EpgCalendarItem>(size)
        }

        @JvmStatic
        fun build (item : EpgCalendarItem, active: Boolean): EpgCalendarItem{
            // copy keeps every other field as it is, including the current isSelected value.
            return item.copy(active = active)
        }
    }
}
