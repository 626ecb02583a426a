/*
 * Models one journey query: origin, destination, requested time, arrive-or-depart flag and, once
 * found, the matching Travel. getParams turns the query plus user preferences from the Context
 * into the request parameter map, always writing the time in the Europe/Oslo zone. The id is a
 * hash of the query fields and the travel summary, so setTravel recomputes it while the copy
 * constructor copies it as is. isOld decides expiry from the travel's last operational stage, and
 * the object can be sent through a Parcel or ordered by travel departure time.
 */
package no.calvadex.reise.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.preference.TimePreference;
import no.calvadex.reise.util.preference.TransportTypePreference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TravelSearch implements Parcelable, Comparable<TravelSearch> {
    private Place fromPlace;
    private Place toPlace;
    private DateTime time;
    private boolean isAfter;
    private String json;
    private long id;
    private HashMap<String, String> params;
    private boolean now;
    private DateTime searchTime;
    /**
     * Minutes added to the last arrival time before isOld reports the search as expired.
     */
    private static final int TRAVEL_EXPIRE_TIME = 10;
    private Travel travel;

    public TravelSearch(Place fromPlace, Place toPlace, DateTime time, boolean isAfter, boolean now) {

        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.time = time;
        this.isAfter = isAfter;
        this.now = now;
        // searchTime starts equal to time and is what getParams sends as the request time.
        this.searchTime = time;
        this.params = new HashMap<>();
        // The time is converted to the Oslo zone before serializing, so the map holds local Oslo
        // time whatever zone the caller's DateTime carries.
        DateTime stime = time.withZone(DateTimeZone.forID("Europe/Oslo"));
        String sTime = TimeUtil.serialize(stime);
        params.put("time", sTime);
        updateId();
    }

    public TravelSearch(HashMap<String, String> params) {
        this.params = new HashMap<>(params);

    }

    public TravelSearch(TravelSearch other) {
        fromPlace = other.fromPlace;
        toPlace = other.toPlace;
        time = other.time;
        isAfter = other.isAfter;
        now = other.now;
        searchTime = other.searchTime;
        travel = other.travel;
        setId(other.getId());
        this.params = new HashMap<>(other.params);

    }

    /**
     * Fills the shared params map in place and returns that same map, not a copy, so each call
     * overwrites the same keys and callers see each other's changes. toPlace, fromPlace and
     * searchTime must be set, and the transport types and change margin are read from preferences
     * on every call, so a settings change shows up in the next request.
     */
    public HashMap<String, String> getParams(Context context) {

        params.put("toplace", toPlace.getApiText());
        params.put("fromplace", fromPlace.getApiText());
        // String concatenation writes the flag as "true" or "false".
        params.put("isAfter", "" + isAfter);
        params.put("proposals", "9");
        params.put("json", "true");
        String transportTypes = TransportTypePreference.getApiString(context);
        params.put("transporttypes", transportTypes);
        // Only the first value returned by the time preference is sent, as the change margin.
        String changmargin = String.valueOf(TimePreference.getTimeValues(context)[0]);
        params.put("changemargin", changmargin);
        DateTime stime = searchTime.withZone(DateTimeZone.forID("Europe/Oslo"));

        params.put("time", TimeUtil.serialize(stime));

        return params;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void updateId() {

        // Java String.hashCode returns an int that is widened to long. With no travel the summary
        // is empty, so two searches with equal places, millisecond time and flag get the same id;
        // attaching a travel gives a different id.
        setId((fromPlace.getApiText() + toPlace.getApiText() + time.getMillis() + isAfter + getSummaryOfTravel())
                .hashCode());
    }

    private String getSummaryOfTravel() {
        String summug = "";
        if (travel != null) {
            summug += travel.toString();
        }
        return summug;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Checks if this travel is old and it's time to delete it.
     */
    public boolean isOld() {
        if (travel != null) {
            ArrayList<TravelStage> stages = travel.getOperationalStages();
            if (stages.isEmpty()) {
                return true;
            }
            DateTime arrivaltimeAsCalendar = stages.get(stages.size() - 1).arrivalTime;
            DateTime newtime = arrivaltimeAsCalendar.plusMinutes(TRAVEL_EXPIRE_TIME);
            DateTime nowDateTime = DateTime.now();
            return newtime.isBefore(nowDateTime);
        }
        return true;
    }

    public Place getFromPlace() {
        return fromPlace;
    }

    public void setFromPlace(Place fromPlace) {
        this.fromPlace = fromPlace;
    }

    public Place getToPlace() {
        return toPlace;
    }

    public void setToPlace(Place toPlace) {
        this.toPlace = toPlace;
    }

    public DateTime getSearchTime() {
        return searchTime;
    }

    public Travel getTravel() {
        return travel;
    }

    public void setTravel(Travel travel) {
        this.travel = travel;
        // The id includes the travel summary, so it must be recomputed whenever the travel
        // changes.
        updateId();
    }

    public static final Creator<TravelSearch> CREATOR = new Creator<TravelSearch>() {
        @Override
        public TravelSearch createFromParcel(Parcel in) {
            return new TravelSearch(in);
        }

        @Override
        public TravelSearch[] newArray(int size) {
            return new TravelSearch[size];
        }
    };

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public DateTime getTime() {
        return time;
    }

    public boolean isAfter() {
        return isAfter;
    }

    public boolean isNow() {
        return now;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order that the Parcel constructor below reads back in
        // exactly the same order; adding a field means changing both in step.
        dest.writeParcelable(fromPlace, flags);
        dest.writeParcelable(toPlace, flags);
        dest.writeSerializable(time);
        dest.writeByte((byte) (isAfter ? 1 : 0));
        dest.writeString(json);
        dest.writeLong(id);
        dest.writeSerializable(params);
        dest.writeByte((byte) (now ? 1 : 0));
        dest.writeSerializable(searchTime);
        dest.writeParcelable(travel, flags);
    }

    protected TravelSearch(Parcel in) {
        fromPlace = in.readParcelable(Place.class.getClassLoader());
        toPlace = in.readParcelable(Place.class.getClassLoader());
        time = (DateTime) in.readSerializable();
        isAfter = in.readByte() != 0;
        json = in.readString();
        id = in.readLong();
        // The params map was written with writeSerializable, so it comes back as a HashMap and the
        // cast restores its type.
        params = (HashMap<String, String>) in.readSerializable();
        now = in.readByte() != 0;
        searchTime = (DateTime) in.readSerializable();
        travel = in.readParcelable(Travel.class.getClassLoader());
    }

    /**
     * Compare this travel with another travel. It looks at the departure time of the travel
     */
    @Override
    public int compareTo(@NonNull TravelSearch another) {
        return travel.departureTime.compareTo(another.travel.departureTime);
    }


}
