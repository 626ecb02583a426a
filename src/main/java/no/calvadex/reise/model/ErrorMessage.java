/*
 * A Parcelable pair of strings, so an error can travel in an Intent or Bundle. Either field may be
 * null, since the empty constructor leaves both unset.
 */
package no.calvadex.reise.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A title and message sent by the backend (for example when the app is blocked). */
public class ErrorMessage implements Parcelable {
    public String title;
    public String message;

    public ErrorMessage() {
    }

    /**
     * Reads in the same order writeToParcel writes, title then message; swapping either side would
     * swap the two strings.
     */
    protected ErrorMessage(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }
}
