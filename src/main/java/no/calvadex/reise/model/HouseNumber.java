/*
 * A name with two doubles, made Parcelable so it can be passed between Android components; the
 * public fields can be changed after construction.
 */
package no.calvadex.reise.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A house number of a street, with its UTM position. */
public class HouseNumber implements Parcelable {
    public String name;
    public double x;
    public double y;

    public HouseNumber(String name, double x, double y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    /**
     * Field order must match writeToParcel: name, then x, then y. Reading the doubles in another
     * order would silently swap the coordinates.
     */
    protected HouseNumber(Parcel in) {
        name = in.readString();
        x = in.readDouble();
        y = in.readDouble();
    }

    public static final Creator<HouseNumber> CREATOR = new Creator<HouseNumber>() {
        @Override
        public HouseNumber createFromParcel(Parcel in) {
            return new HouseNumber(in);
        }

        @Override
        public HouseNumber[] newArray(int size) {
            return new HouseNumber[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(x);
        dest.writeDouble(y);
    }
}
