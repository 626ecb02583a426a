/*
 * Adds a departure time and boarding and alighting flags to a Stop on a detailed departure. It
 * formats the time as a clock time or as an interval from a base time, and extends the stop's sub
 * name with a note when only boarding or only alighting is allowed. Parcelling writes the Stop
 * fields first and then these three fields, in the order the parcel constructor reads them.
 */
package no.calvadex.reise.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import no.calvadex.reise.R;
import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

/**
 * Extends the simple Stop model by adding properties related to detailed departures
 */
public class DetailedDepartureStop extends Stop {

    public DateTime departureTime;

    // Indicates whether alighting and/or boarding is allowed at this Stop
    public boolean alightingAllowed;
    public boolean boardingAllowed;

    protected DetailedDepartureStop(Parcel parcel) {
        super(parcel);
        departureTime = (DateTime) parcel.readSerializable();
        alightingAllowed = parcel.readByte() != 0;
        boardingAllowed = parcel.readByte() != 0;
    }

    public DetailedDepartureStop(int id, String name, String departureTime, double x, double y) {
        super(id, name, x, y);
        this.departureTime = TimeUtil.deserializeNewFormat(departureTime);
    }

    /* Creates a stop with only a position, without id, name or departure time */
    public DetailedDepartureStop(double x, double y) {
        this(0, null, null, x, y);
    }

    public String getMinuteString(Context context) {
        return TimeUtil.getMinuteHour(context, departureTime);
    }

    public String getMinuteInterval(DateTime departureBase) {
        // Duration from departureBase to this stop's departureTime, abbreviated by TimeUtil.
        return TimeUtil.getAbbreviatedDuration(departureBase, departureTime);
    }

    public String getSubName(Context context) {
        String subName = super.getSubName();
        // A null sub name is treated as empty so the addition can be appended to it.
        if(subName == null) {
            subName = "";
        }
        String addition = getAddition(context);
        if (addition != null) {
            // The addition goes on a new line only after existing text, e.g. "Track 2" becomes
            // "Track 2" followed by a newline and the alighting-only text.
            if (subName.isEmpty()) {
                subName += addition;
            } else {
                subName += "\n" + addition;
            }
        }
        return subName;
    }

    public String getAddition(Context context) {
        String addition = null;
        // A note appears only when exactly one of the two flags is set; both or neither give null.
        if (alightingAllowed && !boardingAllowed) {
            addition = context.getString(R.string.alighting_only);
        } else if (boardingAllowed && !alightingAllowed) {
            addition = context.getString(R.string.boarding_only);
        }
        return addition;
    }

    @Override
       public int describeContents() {
           return 0;
       }

       @Override
       public void writeToParcel(Parcel out, int flags) {
           // Parent fields go first, matching the super(parcel) call in the parcel constructor.
           super.writeToParcel(out, flags);
           out.writeSerializable(departureTime);
           out.writeByte((byte) (alightingAllowed ? 1 : 0));
           out.writeByte((byte) (boardingAllowed ? 1 : 0));
       }

       public static final Parcelable.Creator<DetailedDepartureStop> CREATOR = new Parcelable.Creator<DetailedDepartureStop>() {
           @Override
           public DetailedDepartureStop createFromParcel(Parcel in) {
               return new DetailedDepartureStop(in);
           }

           @Override
           public DetailedDepartureStop[] newArray(int size) {
               return new DetailedDepartureStop[size];
           }
       };

}
