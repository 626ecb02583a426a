/*
 * Parcelable pair of a numeric id and header text, where equality depends on the id alone, so two
 * headers with the same id but different text are equal.
 */
package no.calvadex.reise.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviationHeader implements Parcelable {
    public int id;
    public String header;

    public DeviationHeader(int id, String header) {
        this.id = id;
        this.header = header;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof DeviationHeader && id == (((DeviationHeader) object).id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, id then header, must match the read order in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.header);
    }

    protected DeviationHeader(Parcel in) {
        this.id = in.readInt();
        this.header = in.readString();
    }

    /**
     * Lets Android rebuild headers and arrays of them from a Parcel.
     */
    public static final Creator<DeviationHeader> CREATOR = new Creator<DeviationHeader>() {
        @Override
        public DeviationHeader createFromParcel(Parcel source) {
            return new DeviationHeader(source);
        }

        @Override
        public DeviationHeader[] newArray(int size) {
            return new DeviationHeader[size];
        }
    };
}
