/*
 * Holds one sport event record that Moshi can build from JSON through a generated adapter and that
 * Android can pass between components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must keep the same field order and encoding. Nullable longs carry a presence flag, each list
 * carries its count before its elements, and results travels as text. Any added or reordered field
 * must change both sides together.
 */
package ch.rts.domain.model.sport

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class SwisstxtEvent(
    val eventId: String,
    val state: String?,
    val stateDetail: String?,
    val sportKey: String?,
    val dateTime: Long?,
    val startTimestamp: Long?,
    val location: String?,
    val eventUrl: String?,
    val eventTitle: String?,
    val contestUrl: String?,
    val contestTitle: String?,
    val seasonId: String?,
    val mediaUrn: String?,
    val competitors: List<SwisstxtCompetitor> = ArrayList(),
    val upcomingCompetitors: List<SwisstxtCompetitor> = ArrayList(),
    val finishedCompetitors: List<SwisstxtCompetitor> = ArrayList(),
    val notFinishedCompetitors: List<SwisstxtCompetitor> = ArrayList(),
    val resultsType: String?,
    val results: JSONObject?,
    val tickers: List<Ticker> = ArrayList(),
    val lastPhaseKey: String?,
    val sportName: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(state)
        parcel.writeString(stateDetail)
        parcel.writeString(sportKey)
        // A Parcel has no null long, so a flag comes first: a null dateTime writes only 0, while a
        // value of 5 writes 1 and then 5, and the reader checks that flag before reading the long.
        dateTime?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        startTimestamp?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        parcel.writeString(location)
        parcel.writeString(eventUrl)
        parcel.writeString(eventTitle)
        parcel.writeString(contestUrl)
        parcel.writeString(contestTitle)
        parcel.writeString(seasonId)
        parcel.writeString(mediaUrn)
        // Each list is written as its size followed by its elements, so the reader can rebuild it
        // with List(size). For example, two competitors write 2 and then both records. Each
        // element's layout is set by SwisstxtCompetitor.writeToParcel and must match what
        // SwisstxtCompetitor.CREATOR reads.
        parcel.writeInt(competitors.size)
        for (c in competitors) c.writeToParcel(parcel, flags)
        parcel.writeInt(upcomingCompetitors.size)
        for (c in upcomingCompetitors) c.writeToParcel(parcel, flags)
        parcel.writeInt(finishedCompetitors.size)
        for (c in finishedCompetitors) c.writeToParcel(parcel, flags)
        parcel.writeInt(notFinishedCompetitors.size)
        for (c in notFinishedCompetitors) c.writeToParcel(parcel, flags)
        parcel.writeString(resultsType)
        // JSONObject can't be marshalled by writeValue, so it travels as its JSON text
        parcel.writeString(results?.toString())
        // Tickers follow the same count-then-elements layout, read back through Ticker.CREATOR.
        parcel.writeInt(tickers.size)
        for (t in tickers) t.writeToParcel(parcel, flags)
        parcel.writeString(lastPhaseKey)
        parcel.writeString(sportName)
    }

    class Creator : Parcelable.Creator<SwisstxtEvent> {
        override fun createFromParcel(parcel: Parcel): SwisstxtEvent {
            // Reads must mirror the write order one for one, since a mismatch shifts every later
            // field. eventId is asserted non-null because it was written from a non-null property.
            // A null results comes back as a null string and stays null; otherwise its text is
            // parsed into a new JSONObject.
            return SwisstxtEvent(
                eventId = parcel.readString()!!,
                state = parcel.readString(),
                stateDetail = parcel.readString(),
                sportKey = parcel.readString(),
                dateTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                startTimestamp = if (parcel.readInt() != 0) parcel.readLong() else null,
                location = parcel.readString(),
                eventUrl = parcel.readString(),
                eventTitle = parcel.readString(),
                contestUrl = parcel.readString(),
                contestTitle = parcel.readString(),
                seasonId = parcel.readString(),
                mediaUrn = parcel.readString(),
                competitors = ArrayList(List(parcel.readInt()) { SwisstxtCompetitor.CREATOR.createFromParcel(parcel) }),
                upcomingCompetitors = ArrayList(List(parcel.readInt()) { SwisstxtCompetitor.CREATOR.createFromParcel(parcel) }),
                finishedCompetitors = ArrayList(List(parcel.readInt()) { SwisstxtCompetitor.CREATOR.createFromParcel(parcel) }),
                notFinishedCompetitors = ArrayList(List(parcel.readInt()) { SwisstxtCompetitor.CREATOR.createFromParcel(parcel) }),
                resultsType = parcel.readString(),
                results = parcel.readString()?.let { JSONObject(it) },
                tickers = ArrayList(List(parcel.readInt()) { Ticker.CREATOR.createFromParcel(parcel) }),
                lastPhaseKey = parcel.readString(),
                sportName = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SwisstxtEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwisstxtEvent> = Creator()
    }
}
