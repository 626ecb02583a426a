/*
 * Groups the departures of one line and destination from one stop, along with the display metadata
 * needed to show them: colour, icon, platform and deviation headers. A group can be built empty
 * from favorites, built from a travel stage with a single departure, or restored from a parcel. On
 * restore, each Departure gets this group set as its parent, because Departure's own parcel form
 * has no parent. Identity for equality, database ids and sorting is derived from line name,
 * destination and stop id, and the favorite toggle listener turns a group into a stored
 * FavoriteDeparture.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.util.AlphanumComparator;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;

/**
 * A class representing multiple aggregated {@link Departure} objects of one line and destination.
 */
public class DepartureGroup implements Comparable<DepartureGroup>, Parcelable {

    /**
     * Line fields default to "0" and destination to "", so the id, hash and compare methods
     * concatenate real strings even before metadata is set.
     */
    public String lineRef = "0";
    public String lineName = "0";
    public String destination = "";
    public String fromStopName = "";

    // Id of stop from which the departure are inquired
    public long fromStopApiId = 0;

    public ArrayList<Departure> departures = new ArrayList<>();
    /**
     * -1 means no known type; getColor and getIcon then take their default branches.
     */
    public int transportationType = -1;
    public String platform;
    public ArrayList<DeviationHeader> deviationHeaders;
    /**
     * 0 means no explicit colour; getColor then falls back to a colour chosen by transportation
     * type.
     */
    private int color;
    private boolean isHub;
    /**
     * Set to true by the Departure constructor when a departure without block parts is reported as
     * "lowFloor".
     */
    private boolean containsWheelChairAccessible;
    private boolean showFavoriteFromStop;


    public final static int TYPE_BUS = 0;
    public final static int TYPE_BOAT = 1;
    public final static int TYPE_RAIL = 2;
    public final static int TYPE_TRAM = 3;
    public final static int TYPE_METRO = 4;

    /**
     * Compared against Departure.trainLength, which holds the number of block parts, to pick the
     * long or short train image.
     */
    public final static int TRAIN_LENGTH_LONG = 6;
    public final static int TRAIN_LENGTH_SHORT = 3;

    public DepartureGroup() {
    }

    /**
     * Restore an instance from a parcel. The parent of each restored departure is set to this
     * group.
     *
     * @param in Parcel holding object to restore
     */
    protected DepartureGroup(Parcel in) {
        // Reads must match writeToParcel field for field and in the same order; any shift would
        // misread every later field.
        lineRef = in.readString();
        lineName = in.readString();
        destination = in.readString();
        fromStopName = in.readString();
        fromStopApiId = in.readLong();

        departures = in.createTypedArrayList(Departure.CREATOR);

        transportationType = in.readInt();
        platform = in.readString();
        // A null list written with writeTypedList comes back as null, so deviationHeaders may
        // still be null after restoring.
        deviationHeaders = in.createTypedArrayList(DeviationHeader.CREATOR);
        color = in.readInt();
        isHub = in.readByte() != 0;
        containsWheelChairAccessible = in.readByte() != 0;
        showFavoriteFromStop = in.readByte() != 0;

        // Departure.getImageResource reads the parent's transportation type, so restored
        // departures need their parent set again.
        for (Departure departure : departures) {
            departure.setParent(this);
        }
    }

    /**
     * Returns a DepartureGroup with only metadata set for a given favorite departure, ready to
     * have departures added to it.
     */
    public static DepartureGroup fromFavoriteMetadata(FavoriteDeparture favoriteDeparture) {
        // Only metadata is copied; departures stays empty, and platform, deviations and flags keep
        // their defaults.
        final DepartureGroup dp = new DepartureGroup();
        dp.lineRef = favoriteDeparture.lineRef;
        dp.lineName = favoriteDeparture.lineName;
        dp.fromStopName = favoriteDeparture.fromStopName;
        dp.fromStopApiId = favoriteDeparture.fromStopDbId;
        dp.destination = favoriteDeparture.destinationName;
        dp.transportationType = favoriteDeparture.transportationType;
        dp.color = favoriteDeparture.color;
        return dp;
    }

    /**
     * Returns a list with only metadata set for given favorite departures, ready to
     * have departures added to it.
     */
    public static ArrayList<DepartureGroup> fromFavoriteMetadata(List<FavoriteDeparture> favoriteDepartures) {
        // One group per favorite, in the same order; an empty list gives an empty result.
        ArrayList<DepartureGroup> list = new ArrayList<>();
        for (FavoriteDeparture fd : favoriteDepartures) {
            list.add(fromFavoriteMetadata(fd));
        }
        return list;
    }


    /**
     * Creates and populates a DepartureGroup based on a TravelStage. This DepartureGroup does
     * not contain all information that should be present to support all features of
     * DepartureGroup.
     */
    public static DepartureGroup fromTravelStage(final Activity context, TravelStage stage) {
        DepartureGroup departureGroup = new DepartureGroup();
        departureGroup.color = stage.getLineColor();

        // Populate with a single departure to support the standard DepartureGroup functionality
        departureGroup.departures = new ArrayList<>();
        // This single departure has only an expected time, with no parent, trip id or realtime
        // flag.
        departureGroup.departures.add(new Departure(stage.departureTime));
        departureGroup.transportationType = stopTypeToDepartureType(stage.transportationType);
        departureGroup.destination = stage.destinationName;
        departureGroup.lineName = stage.lineName;

        return departureGroup;
    }

    // Maps a stop type to the corresponding departure type
    public static int stopTypeToDepartureType(int type) {
        // Codes other than 2, 5, 6, 7 and 8 map to -1, which getColor and getIcon treat as
        // unknown.
        switch (type) {
            case 2:
                return DepartureGroup.TYPE_BUS;
            case 5:
                return DepartureGroup.TYPE_BOAT;
            case 6:
                return DepartureGroup.TYPE_RAIL;
            case 7:
                return DepartureGroup.TYPE_TRAM;
            case 8:
                return DepartureGroup.TYPE_METRO;
            default:
                return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(lineRef);
        parcel.writeString(lineName);
        parcel.writeString(destination);
        parcel.writeString(fromStopName);
        parcel.writeLong(fromStopApiId);

        parcel.writeTypedList(departures);

        parcel.writeInt(transportationType);
        parcel.writeString(platform);
        parcel.writeTypedList(deviationHeaders);
        parcel.writeInt(color);
        parcel.writeByte((byte) (isHub ? 1 : 0));
        parcel.writeByte((byte) (containsWheelChairAccessible ? 1 : 0));
        parcel.writeByte((byte) (showFavoriteFromStop ? 1 : 0));
    }

    public static final Creator<DepartureGroup> CREATOR = new Creator<DepartureGroup>() {
        @Override
        public DepartureGroup createFromParcel(Parcel in) {
            return new DepartureGroup(in);
        }

        @Override
        public DepartureGroup[] newArray(int size) {
            return new DepartureGroup[size];
        }
    };

    @Override
    public String toString() {
        return destination;
    }

    public int getColor() {

        // A stored colour wins; otherwise the colour is looked up through the application context
        // by type, with a default colour for unknown types.
        if(color != 0) {
            return color;
        }

        final Context context = RuterApplication.getApp();
        final int color;
        switch (transportationType) {
            case TYPE_BUS:
                color = ContextCompat.getColor(context, R.color.bus);
                break;
            case TYPE_BOAT:
                color = ContextCompat.getColor(context, R.color.boat);
                break;
            case TYPE_RAIL:
                color = ContextCompat.getColor(context, R.color.train);
                break;
            case TYPE_METRO:
                color = ContextCompat.getColor(context, R.color.metro_line);
                break;
            case TYPE_TRAM:
                color = ContextCompat.getColor(context, R.color.tram);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.ruter_antrasitt_dark);
        }
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIcon() {
        final int resources;
        switch (transportationType) {
            case TYPE_BUS:
                resources = R.drawable.ic_line_bus;
                break;
            case TYPE_BOAT:
                resources = R.drawable.ic_line_boat;
                break;
            case TYPE_RAIL:
                resources = R.drawable.ic_line_train;
                break;
            case TYPE_METRO:
                resources = R.drawable.ic_line_metro;
                break;
            case TYPE_TRAM:
                resources = R.drawable.ic_line_tram;
                break;
            default:
                // 0 means no icon for an unknown type.
                resources = 0;
        }
        return resources;
    }

    public String getLineName() {
        // lineRef is used only when lineName is null.
        return lineName != null ? lineName : lineRef;
    }

    /**
     * The listener captures the list item's view so it can swap the add and remove star icons
     * after each toggle.
     */
    public View.OnClickListener getFavoriteToggleListener(
            final Activity context, final Favorites db,
            final OnFavoriteChangedListener callback,
            final View listItemView
    ) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                RuterAnalyticsTracker tracker = new RuterAnalyticsTracker(context);
                // A non-null result is treated as the favorite having been added, and a null
                // result as the favorite having been removed.
                final FavoriteDeparture res = db.toggleFavoriteDeparture(
                        DepartureGroup.this);

                if (res != null) {
                    tracker.registerEvent(R.string.screen_favorites, R.string.event_action_add_favorite);

                    // Before saving, the stored favorite gets this group's type and its raw colour
                    // field, which is 0 when no colour was set.
                    res.transportationType = transportationType;
                    res.color = color;

                    db.addOrUpdateFavoriteDeparture(res);
                    listItemView.findViewById(R.id.remove_favorite_star).setVisibility(View.VISIBLE);
                    listItemView.findViewById(R.id.add_favorite_star).setVisibility(View.GONE);
                    callback.onFavoriteAdded();
                } else {
                    tracker.registerEvent(R.string.screen_favorites, R.string.event_action_remove_favorite);
                    listItemView.findViewById(R.id.remove_favorite_star).setVisibility(View.GONE);
                    listItemView.findViewById(R.id.add_favorite_star).setVisibility(View.VISIBLE);
                    // Since the toggle returned null, the callback gets a FavoriteDeparture
                    // rebuilt from this group's fields.
                    callback.onFavoriteRemoved(toFavoriteDeparture());
                }
            }
        };
    }

    // Sort alphanumerically by line name and destination
    @Override
    public int compareTo(DepartureGroup another) {
        // Line name and destination are concatenated before comparing, e.g. "31" and "Ski" compare
        // as "31Ski".
        return AlphanumComparator.compare(lineName + destination, another.lineName + another.destination);
    }

    @Override
    public boolean equals(Object o) {
        // Equality also requires the same stop id, while hashCode uses only line name and
        // destination, so equal groups always share a hash.
        return o instanceof DepartureGroup
                && lineName.equals(((DepartureGroup) o).lineName)
                && destination.equals(((DepartureGroup) o).destination)
                && fromStopApiId == ((DepartureGroup) o).fromStopApiId;
    }

    @Override
    public int hashCode() {
        return (lineName + destination).hashCode();
    }

    public void setPlatform(String departurePlatformName) {
        platform = departurePlatformName;
    }

    public boolean hasDeviations() {
        return deviationHeaders != null && !deviationHeaders.isEmpty();
    }

    public Long getShortenedId() {
        // fromStopApiId + lineName is string concatenation, e.g. 3010011, "31" and
        // "Bergkrystallen" hash the string "301001131Bergkr"; the int hash is widened to Long.
        return (long) (fromStopApiId + lineName + getApiDestination()).hashCode();
    }

    public Long getDbId() {
        // Same as getShortenedId but with the full destination, so the two ids match whenever the
        // destination has six characters or fewer.
        return (long) (fromStopApiId + lineName + destination).hashCode();
    }

    /**
     * Returns the destination truncated to at most 6 characters.
     */
    public String getApiDestination() {
        String result = this.destination;

        // For example "Bergkrystallen" becomes "Bergkr"; shorter destinations are returned
        // unchanged.
        if (destination.length() > 6) {
            result = destination.substring(0, 6);
        }
        return result;
    }

    /**
     * Always returns true.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Returns the trip id of the first departure in this group that has one, or null.
     */
    public String getFirstTripId() {
        String tripId = null;
        if (!departures.isEmpty()) {
            for (Departure departure : departures) {
                // Null and empty trip ids are skipped; the loop stops at the first usable one.
                if (departure.tripId != null && !departure.tripId.isEmpty()) {
                    tripId = departure.tripId;
                    break;
                }
            }
        }
        return tripId;
    }

    public FavoriteDeparture toFavoriteDeparture() {
        // Only stop id, names, destination, line ref and colour are copied; transportationType is
        // not set here.
        FavoriteDeparture departure = new FavoriteDeparture(fromStopApiId, lineName, destination,
                fromStopName,
                lineRef);
        departure.color = color;
        return departure;
    }

    /**
     * Return an int array of deviation ids, based on the deviationHeaders
     */
    public int[] getDeviationIds() {
        // Ids come back in the order of deviationHeaders, one per header.
        return Deviation.deviationHeadersToIds(deviationHeaders);
    }

    public boolean isHub() {
        return isHub;
    }

    public void setIsHub(boolean isHub) {
        this.isHub = isHub;
    }

    public boolean isRailOrMetro() {
        return (transportationType == DepartureGroup.TYPE_RAIL ||
                transportationType == DepartureGroup.TYPE_METRO);
    }

    public boolean containsWheelChairAccessible() {
        return containsWheelChairAccessible;
    }

    public void setContainsWheelChairAccessible(boolean containsWheelChairAccessible) {
        this.containsWheelChairAccessible = containsWheelChairAccessible;
    }

    /**
     * This flag is only stored and parcelled here; it is read back through showFavoriteFromStop.
     */
    public void setShowFavoriteFromStop(boolean showFavoriteFromStop) {
        this.showFavoriteFromStop = showFavoriteFromStop;
    }

    public boolean showFavoriteFromStop() {
        return showFavoriteFromStop;
    }
}
