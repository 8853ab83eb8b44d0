/*
 * A link record that is mapped from JSON and can also be passed through Android Parcels, where its
 * three strings are written and read in one fixed order.
 */
package ch.rts.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLink(val title: String, val deepLink: String?, val pictoUrl: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(deepLink)
        dest.writeString(pictoUrl)
    }

    class Creator : Parcelable.Creator<EventLink> {
        /**
         * title is always written non-null, so the !! holds for parcels made by writeToParcel; the
         * read order must match the write order.
         */
        override fun createFromParcel(source: Parcel) =
                EventLink(source.readString()!!, source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<EventLink>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventLink> = Creator()
    }

}
