/*
 * Represents a walking leg using the TravelStage fields and Parcel format. Its row view shows the
 * search origin with the travel's departure time on the first stage, the search destination with
 * its arrival time on the last, and the walk duration from the stage's own times. Details come
 * from the backend's walking route request, and the whole response becomes the detailed stops that
 * getLatLngs draws.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;

import no.calvadex.reise.network.Backend;
import no.calvadex.reise.ui.view.TravelStageWalkView;
import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

/**
 * A Stage for walking. Let this stage handle walking properly
 */
public class WalkingStage extends TravelStage {

    public WalkingStage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * A separate creator is needed so unparcelled walking stages come back as WalkingStage and
     * keep its view and detail behaviour.
     */
    public static final Creator<WalkingStage> CREATOR = new Creator<WalkingStage>() {
        @Override
        public WalkingStage createFromParcel(Parcel in) {
            return new WalkingStage(in);
        }

        @Override
        public WalkingStage[] newArray(int size) {
            return new WalkingStage[size];
        }
    };

    protected WalkingStage(Parcel in) {
        super(in);
    }

    @Override
    public View getTravelResultView(Activity activity, boolean lastStageWalked, boolean nextStageWalking, TravelSearch search, Travel travel, TravelStage travelStage, int idx) {
        TravelStageWalkView walkView = new TravelStageWalkView(activity);
        try {
            // The first-stage check runs first, so a stage flagged both first and last only gets
            // the start label.
            if (firstStage) {
                walkView.setStart(search.getFromPlace(), TimeUtil.getMinuteHour(activity, travel.departureTime));

            } else if (lastStage) {
                walkView.setEnd(search.getToPlace(), TimeUtil.getMinuteHour(activity, travel.arrivalTime));

            }

            walkView.setWaitTime(getDuration(activity));
        } catch (Error t) {
            // If any Error is thrown while filling the view, the wait time is computed from two
            // readings of the current time instead of the stage's times.
            walkView.setWaitTime(TimeUtil.getWalkingDuration(DateTime.now(), DateTime.now(), activity));

        }
        walkView.setStageClickListener(search, travelStage, idx);
        return walkView;
    }

    public String getDuration(Activity context) {
        return TimeUtil.getWalkingDuration(departureTime, arrivalTime, context);
    }

    @Override
    public void requestDetails(Backend.DetailsCallback callback) {
        // Stored before the request because onDetailsResponse forwards to it; unlike the base
        // class, the request is made regardless of tourId.
        this.callback = callback;
        Backend.getWalkDetails(departurePlace, arrivalPlace, this);
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public void onDetailsResponse(ArrayList<DetailedDepartureStop> response) {
        if (!hasDetailedStops()) {
            // Clear any intermediate stops
            detailedStops = new ArrayList<>();
            // The full response is kept with no trimming, since the walk details already describe
            // just this leg.
            detailedStops.addAll(response);
            callback.onDetailsResponse(response);
        }
    }


}
