/*
 * Holds four nullable fields, exposed by getters, and copies them through a Parcel in a fixed
 * order. The Parcel constructor must read exactly what writeToParcel writes, field for field, or
 * every later value shifts.
 */
package ch.rts.domain.model.sport;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * A competitor (team or athlete) of a swisstxt event, as the score views show it. Read by Moshi's
 * class adapter from the event's competitor lists; written field by field into the event's Parcel.
 */
public class SwisstxtCompetitor implements Parcelable {

    @Nullable private String name;
    @Nullable private String imageUrl;
    @Nullable private Integer position;
    @Nullable private String currentStateLabel;

    public SwisstxtCompetitor() {
    }

    protected SwisstxtCompetitor(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
        // Position goes through the Parcel as a presence flag followed by the value only when
        // present. A position of 3 is written as 1 then 3; null is written as a lone 0, so the
        // second readInt is skipped.
        position = in.readInt() == 0 ? null : in.readInt();
        currentStateLabel = in.readString();
    }

    /**
     * Android looks up this static field to rebuild competitors from a Parcel and to make typed
     * arrays of them.
     */
    public static final Creator<SwisstxtCompetitor> CREATOR = new Creator<SwisstxtCompetitor>() {
        @Override
        public SwisstxtCompetitor createFromParcel(Parcel in) {
            return new SwisstxtCompetitor(in);
        }

        @Override
        public SwisstxtCompetitor[] newArray(int size) {
            return new SwisstxtCompetitor[size];
        }
    };

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Nullable
    public String getCurrentStateLabel() {
        return currentStateLabel;
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(position == null ? 0 : 1);
        if (position != null) dest.writeInt(position);
        dest.writeString(currentStateLabel);
    }
}
