/*
 * Carries the title, icon URL and optional action list for a no-results view, and flattens them
 * into a Parcel so they can be passed between Android components. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: two strings, a presence flag,
 * then a count followed by that many parcelable actions.
 */
package ch.rts.rtssport.fragments.epg

import android.os.Parcel
import android.os.Parcelable

import ch.rts.domain.model.event.EventAction

import java.util.ArrayList

data class NoResultsViewMeta(
        val title: String?,
        val iconImgUrl: String?,
        val actions: List<EventAction>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(iconImgUrl)
            // A 0 flag marks a null list and a 1 marks a present one, so an empty list is restored
            // as empty rather than null.
            if (actions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(actions.size)
                actions.forEach { writeParcelable(it, flags) }
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NoResultsViewMeta> {

        override fun createFromParcel(parcel: Parcel): NoResultsViewMeta {
            return NoResultsViewMeta(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<EventAction>(size).apply {
                            // Each action is read with this class's class loader, and the non-null
                            // assertion throws if the parcel yields a null entry.
                            repeat(size) { add(parcel.readParcelable(NoResultsViewMeta::class.java.classLoader)!!) }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<NoResultsViewMeta?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NoResultsViewMeta> = Creator()

    }

}
