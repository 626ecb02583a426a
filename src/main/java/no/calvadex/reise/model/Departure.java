package no.calvadex.reise.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

import no.calvadex.reise.R;
import no.calvadex.reise.network.dto.BlockPartDTO;
import no.calvadex.reise.util.HammerTime;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.preference.DeparturesPreference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * This class represents a single departure. A {@link DepartureGroup} may contain multiple objects
 * of this class.
 */
public class Departure implements Parcelable {

    /**
     * All thresholds are in milliseconds: "now" up to 45 s, "1 min" up to 105 s, and "2 min" up to
     * 165 s.
     */
    private static final int SHOW_NOW_TRESHOLD = 45 * 1000;
    private static final long SHOW_1_MIN_TRESHOLD = 100 * 1000 + 5 * 1000;
    private static final long SHOW_2_MIN_TRESHOLD = 160 * 1000 + 5 * 1000;

    private DepartureGroup parent;
    private DateTime aimedDepartureTime;
    public DateTime expectedDepartureTime;

    // Number of block parts of the train, and the images used to show a short or long train
    public int trainLength;
    int shortTrainImage = R.drawable.ic_metro_single;
    int longTrainImage = R.drawable.ic_metro_double;

    // Image used to show that this departure is wheelchair accessible
    int wheelChairImage = R.drawable.ic_low_entry;
    public boolean wheelchairAccessible;
    public boolean isInCongestion;

    public String tripId;
    public boolean isRealtime;

    /**
     * Restore an instance from a parcel, including the train and wheelchair images.
     *
     * @param in Parcel holding data to restore
     */
    protected Departure(Parcel in) {
        aimedDepartureTime = (DateTime) in.readSerializable();
        expectedDepartureTime = (DateTime) in.readSerializable();
        trainLength = in.readInt();
        wheelchairAccessible = in.readByte() != 0;
        tripId = in.readString();
        isRealtime = in.readByte() != 0;
        shortTrainImage = in.readInt();
        longTrainImage = in.readInt();
        wheelChairImage = in.readInt();
        isInCongestion = in.readByte() != 0;
    }

    /**
     * Constructor to initiate a Departure with both an aimed and an expected departure time.
     *
     * @param departureTime       String representation of aimed departure time
     * @param expectedTravelTime  String representation of expected departure time
     * @param blockPart           BlockPartDTO object to determine train length (if applicable)
     * @param wheelChairAccessibleStatus Whether this departure is wheel chair accessible
     * @param parent              DepartureGroup to which the instantiated object belongs
     */
    public Departure(String departureTime, String expectedTravelTime, BlockPartDTO blockPart,
                     String wheelChairAccessibleStatus, DepartureGroup parent) {


        DateTime aimedTime = TimeUtil.deserializeNewFormat(departureTime);
        DateTime expectedTime = TimeUtil.deserializeNewFormat(expectedTravelTime);

        this.aimedDepartureTime = aimedTime;
        this.expectedDepartureTime = expectedTime;

        // trainLength is set only when a block part is present. The wheelchair status is looked at
        // only when there is none.
        if (blockPart != null) {
            trainLength = blockPart.NumberOfBlockParts;
        } else if (wheelChairAccessibleStatus != null && wheelChairAccessibleStatus.equals("lowFloor")) {
            wheelchairAccessible = true;
            // parent must be non-null when the status is "lowFloor". It is used here before the
            // field is assigned.
            parent.setContainsWheelChairAccessible(true);
        }

        this.parent = parent;
    }

    /**
     * This constructor leaves parent null, so getImageResource cannot be called until setParent
     * runs.
     */
    public Departure(DateTime expectedDepartureTime) {
        this.expectedDepartureTime = expectedDepartureTime;
    }

    public Departure(DateTime expectedDepartureTime, DepartureGroup parent) {
        this.expectedDepartureTime = expectedDepartureTime;
        this.parent = parent;
    }

    public void setParent(DepartureGroup parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing the types being parsed in the restoring constructor
        parcel.writeSerializable(aimedDepartureTime);
        parcel.writeSerializable(expectedDepartureTime);
        parcel.writeInt(trainLength);
        parcel.writeByte((byte) (wheelchairAccessible ? 1 : 0));
        parcel.writeString(tripId);
        parcel.writeByte((byte) (isRealtime ? 1 : 0));
        parcel.writeInt(shortTrainImage);
        parcel.writeInt(longTrainImage);
        parcel.writeInt(wheelChairImage);
        parcel.writeByte((byte) (isInCongestion ? 1 : 0));
    }

    public static final Creator<Departure> CREATOR = new Creator<Departure>() {
        @Override
        public Departure createFromParcel(Parcel in) {
            return new Departure(in);
        }

        @Override
        public Departure[] newArray(int size) {
            return new Departure[size];
        }
    };

    /**
     * Returns String representation of this departure: congestion, "now", minutes until
     * departure for realtime departures within the countdown threshold, or else the clock time.
     *
     * @param context Context in order to retrieve appropriate IDs of strings
     * @return Appropriate String representation of this departure
     */
    public String getTimeString(Context context) {
        String departNow = context.getResources().getString(R.string.departs_now);
        String minuteShort = context.getResources().getString(R.string.minute_short);

        return getTimeString(context, departNow, minuteShort);
    }

    public String getTimeString(Context context, String now, String minuteShort) {
        String timeString = "";

        // Congestion text takes precedence over any time.
        if (isInCongestion) {
            timeString += context.getString(R.string.congestion);
        } else {

            DateTime serverUpdate = HammerTime.getNow();
            long millisDiff = serverUpdate.getMillis();

            // Negative once the expected time has passed. Any value at or below 45 s shows "now".
            long departureTravelTimeInMillis = expectedDepartureTime.getMillis() - millisDiff;

            // Realtime departures up to 15 minutes away show a countdown. All others show the
            // clock time in the device's default zone.
            if (isRealtime && departureTravelTimeInMillis <= SHOW_COUNTDOWN_TRESHOLD) {
                timeString = getRealtimeString(now, minuteShort, timeString, departureTravelTimeInMillis);
            } else {
                timeString += TimeUtil.getMinuteHour(context, expectedDepartureTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())));
            }
        }
        return timeString;
    }

    /**
     * Appends to the given prefix instead of replacing it.
     */
    private String getRealtimeString(String now, String minuteShort, String timeString, long departureTravelTimeInMillis) {
        if (departureTravelTimeInMillis <= SHOW_NOW_TRESHOLD) {
            timeString += now;
        } /* Offset thresholds keep the displayed minute count from jumping abruptly
          * (e.g. from "1 minute" straight to "2 minutes") */
        else if (departureTravelTimeInMillis <= SHOW_1_MIN_TRESHOLD) {
            timeString += "1 " + minuteShort;
        } else if (departureTravelTimeInMillis <= SHOW_2_MIN_TRESHOLD) {
            timeString += "2 " + minuteShort;
        } else {
            // Integer division rounds down. For example, 170 000 ms gives "2 min" and 200 000 ms
            // gives "3 min".
            long minutesToDepartureInMinutes = departureTravelTimeInMillis / 1000 / 60;
            timeString += String.valueOf(minutesToDepartureInMinutes) + " " + minuteShort;
        }
        return timeString;
    }

    /**
     * 900 000 ms = 15 minutes.
     */
    private static final int SHOW_COUNTDOWN_TRESHOLD = 900000;

    /**
     * Returns the appropriate image resource for this departure
     *
     * @param context Required to retrieve correct preference
     * @return IDs of either train length image or wheelchair accessible icon
     */
    public int getImageResource(Context context) {
        // 0 means no image. It is also returned for metro lengths other than 3 or 6.
        int img = 0;

        // Requires a non-null parent. For metro with the train-length preference on, the
        // wheelchair icon is never shown.
        if (parent.transportationType == DepartureGroup.TYPE_METRO
                && DeparturesPreference.getShowTrainLengthValue(context)) {
            switch (trainLength) {
                case DepartureGroup.TRAIN_LENGTH_LONG:
                    img = longTrainImage;
                    break;
                case DepartureGroup.TRAIN_LENGTH_SHORT:
                    img = shortTrainImage;
                    break;
            }
        } else if (wheelchairAccessible && DeparturesPreference.getShowWheelchairValue(context)) {
            img = wheelChairImage;
        }
        return img;
    }

    public DateTime getAimedDepartureTime() {
        return aimedDepartureTime;
    }
}
