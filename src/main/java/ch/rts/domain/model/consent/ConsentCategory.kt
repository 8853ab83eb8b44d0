/*
 * Holds a consent category's name and slug, both defaulting to empty strings, and makes it
 * parcelable by hand: writeToParcel writes name then slug, and CREATOR reads them back in that
 * same order.
 */
package ch.rts.domain.model.consent

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentCategory(
    val categoryName: String = "",
    val categorySlug: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeString(categorySlug)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsentCategory> {
        override fun createFromParcel(parcel: Parcel): ConsentCategory =
            ConsentCategory(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ConsentCategory?> = arrayOfNulls(size)
    }
}
