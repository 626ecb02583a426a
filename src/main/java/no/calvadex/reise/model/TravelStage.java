/*
 * Models one leg of a journey: departure and arrival places and times, line and destination names,
 * transport type, colour, a tour id and lists of intermediate stops and deviation headers.
 * getLatLngs and getPolyline turn the leg into a coloured map line, and getTravelResultView builds
 * its list row. requestDetails stores the caller's callback and passes this object to the backend;
 * onDetailsResponse then keeps only the stops between departure and arrival and forwards the raw
 * response to the stored callback. The same fields travel through a Parcel, and WalkingStage
 * reuses that format.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import no.calvadex.reise.network.Backend;
import no.calvadex.reise.ui.view.TravelStageView;
import no.calvadex.reise.util.DimensUtil;
import no.calvadex.reise.util.positioning.PositionUtil;

import org.joda.time.DateTime;

/**
 * A travelstage consists of a transport type, a line/route name and a destination
 */
public class TravelStage implements Backend.DetailsCallback,Parcelable {
    
    public static final int TYPE_WALKING = 0;
    public static final int TYPE_AIRPORT_BUS = 1;
    public static final int TYPE_AIRPORT_TRAIN = 4;
    public Place arrivalPlace;
    public Place departurePlace;
    public DateTime arrivalTime;
    public DateTime departureTime;
    public int arrivalWalkingDistance;
    public int departureWalkingDistance;
    public String destinationName;
    public String lineName;
    public int transportationType;
    public String lineRef;
    public int color;
    public int tourId;
    /**
     * Null until details arrive; hasDetailedStops reads null as not yet fetched, and the Parcel
     * keeps that null.
     */
    public ArrayList<DetailedDepartureStop> detailedStops;
    public ArrayList<DeviationHeader> deviationHeaders = new ArrayList<>();
    /**
     * Package-private so the WalkingStage subclass can read them when choosing start or end
     * labels.
     */
    boolean firstStage;
    boolean lastStage;
    /**
     * Not written to the Parcel, so a restored stage has no callback until requestDetails is
     * called again.
     */
    protected Backend.DetailsCallback callback;

    public TravelStage() {

    }

    private PlannedDeparture getPlannedDeparture() {

        return PlannedDeparture.withType(transportationType);
    }

    public int getImageResource() {
        return getPlannedDeparture().getImageResource();
    }

    public int getLineColor() {
        return color;
    }

    @Override
    public String toString() {
        return lineName + " " + destinationName;
    }

    public PolylineOptions getPolyline() {

        return new PolylineOptions().addAll(getLatLngs())
                .color(getLineColor()).width(DimensUtil.dpToPx(5f));
    }

    /**
     * Send a request to the backend requring details for this stage
     *
     * @param callback A callback that gets the response when it is completed
     */
    public void requestDetails(Backend.DetailsCallback callback) {
        // The callback is stored before the request because onDetailsResponse forwards to it. With
        // a tourId of 0 no request is made and the callback is never called.
        this.callback = callback;
        if (tourId != 0) {
            Backend.getTripDetails("" + tourId, DateTime.now(), this);
        }
    }

    public boolean hasDetailedStops() {
        return detailedStops != null;
    }

    /**
     * Points are ordered departure, intermediate stops, arrival, and any place without valid
     * coordinates is skipped; before details are fetched the line runs straight between the two
     * ends.
     */
    public ArrayList<LatLng> getLatLngs() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        addLatLngIfValidCoordinates(latLngs, departurePlace);
        if (detailedStops != null) {
            for (DetailedDepartureStop stop : detailedStops) {
                addLatLngIfValidCoordinates(latLngs, stop);
            }
        }
        addLatLngIfValidCoordinates(latLngs, arrivalPlace);
        return latLngs;
    }

    private void addLatLngIfValidCoordinates(ArrayList<LatLng> latLngs, Place stop) {
        if (stop.hasValidCoordinates()) {
            latLngs.add(PositionUtil.getLatLngFromPlace(stop));
        }
    }

    /**
     * Creates a view displaying the stage
     */
    public View getTravelResultView(Activity activity, boolean lastStageWalked, boolean nextStageWalking, TravelSearch search, Travel travel, TravelStage travelStage, int idx) {
        TravelStageView payload = new TravelStageView(activity);
        payload.populatefromStage(this);
        if (lastStageWalked) {
            payload.showStartDots();
        }
        if (nextStageWalking) {
            payload.showEndDots();
        }
        return payload;
    }

    public void setFirstStage(boolean val) {
        firstStage = val;
    }

    public void setLastStage(boolean lastStage) {
        this.lastStage = lastStage;
    }

    public boolean hasDeviations() {
        return deviationHeaders.size() > 0;
    }


    @Override
    public void onDetailsResponse(ArrayList<DetailedDepartureStop> response) {
        // Only the first response is used; once detailedStops exists, later responses are dropped
        // and the callback is not called again.
        if (!hasDetailedStops()) {
            // Clear any intermediate stops
            detailedStops = new ArrayList<>();
            boolean started = false;
            // Trace with departure B and arrival D: for [A,B,C,D,E], A is skipped, B starts, C is
            // kept and D stops the loop, giving [C]. For a looping route [B,C,B,D], C is kept, the
            // second B is added then cleared, and D ends with an empty list. If the arrival never
            // appears, every stop after the departure is kept.
            for (DetailedDepartureStop stop : response) {
                if (arrivalPlace.equals(stop)) {
                    // We have reached the end of this stage
                    break;
                }
                if (started) {
                    detailedStops.add(stop);
                }
                if (departurePlace.equals(stop) && started) {
                    // The departure place is visited more than once. We are currently on the second part of the route
                    // and should discard any previous intermediate stops
                    detailedStops.clear();
                }

                if (departurePlace.equals(stop)) {
                    // We have found a stop that matches start of this stage.
                    // All stoos found after this is part of this stage
                    started = true;
                }

            }
            // The untrimmed response is forwarded; callers read the trimmed list from
            // detailedStops.
            callback.onDetailsResponse(response);

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(arrivalPlace, flags);
        dest.writeParcelable(departurePlace, flags);
        dest.writeSerializable(arrivalTime);
        dest.writeSerializable(departureTime);
        dest.writeInt(arrivalWalkingDistance);
        dest.writeInt(departureWalkingDistance);
        dest.writeString(destinationName);
        dest.writeString(lineName);
        dest.writeInt(transportationType);
        dest.writeString(lineRef);
        dest.writeInt(color);
        dest.writeInt(tourId);
        // A null list is written as a marker that createTypedArrayList reads back as null, so the
        // not-fetched state survives the round trip.
        dest.writeTypedList(detailedStops);
        dest.writeTypedList(deviationHeaders);
        dest.writeByte((byte) (firstStage ? 1 : 0));
        dest.writeByte((byte) (lastStage ? 1 : 0));
    }

    public static final Creator<TravelStage> CREATOR = new Creator<TravelStage>() {
        @Override
        public TravelStage createFromParcel(Parcel in) {
            return new TravelStage(in);
        }

        @Override
        public TravelStage[] newArray(int size) {
            return new TravelStage[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected TravelStage(Parcel in) {
        arrivalPlace = in.readParcelable(Place.class.getClassLoader());
        departurePlace = in.readParcelable(Place.class.getClassLoader());
        arrivalTime = (DateTime) in.readSerializable();
        departureTime = (DateTime) in.readSerializable();
        arrivalWalkingDistance = in.readInt();
        departureWalkingDistance = in.readInt();
        destinationName = in.readString();
        lineName = in.readString();
        transportationType = in.readInt();
        lineRef = in.readString();
        color = in.readInt();
        tourId = in.readInt();
        detailedStops = in.createTypedArrayList(DetailedDepartureStop.CREATOR);
        deviationHeaders = in.createTypedArrayList(DeviationHeader.CREATOR);
        firstStage = in.readByte() != 0;
        lastStage = in.readByte() != 0;
    }

}
