package no.calvadex.reise.network;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import no.calvadex.reise.model.Travel;
import no.calvadex.reise.ui.fragment.TravelResultsFragment;

import org.joda.time.DateTime;

/**
 * Handles multiple concurrent requests for alternative trips
 */
public class AlternativeTripsRequestHandler {
    /**
     * Milliseconds a request time stays blocked after being sent. 5000 means the same time can be
     * requested again 5 seconds later.
     */
    private static final int REQUEST_TIMEOUT = 5000;

    private final TravelResultsFragment travelResultsFragment;
    /**
     * Forward and backward times are kept in separate lists, so requests in opposite directions
     * for the same instant don't block each other.
     */
    private ArrayList<DateTime> requestTimes = new ArrayList<>();
    private ArrayList<DateTime> backRequestTimes = new ArrayList<>();

    public AlternativeTripsRequestHandler(TravelResultsFragment travelResultsFragment) {
        this.travelResultsFragment = travelResultsFragment;
    }

    public void requestTravels(){
        //Prevent multiple front requests for same time, during the next 5 seconds
        DateTime t;
        if(travelResultsFragment.getTravelAlternatives() != null && !travelResultsFragment.getTravelAlternatives().isEmpty()){
            // The forward key is one minute after the last listed departure. For example, a last
            // departure at 10:42 gives 10:43.
            t = travelResultsFragment.getTravelAlternatives().get(travelResultsFragment.getTravelAlternatives().size() - 1).departureTime.plusMinutes(1);
        }else {
            try {
                t = travelResultsFragment.getTravelAlternatives().get(travelResultsFragment.getTravelAlternatives().size() - 1).departureTime.plusMinutes(1);
            } catch (RuntimeException e){
                t = (travelResultsFragment.getSearchTime().plusMinutes(1));
            }
        }
        // A time already in the list means a request for it went out within the last 5 seconds, so
        // this call returns without fetching.
        for(DateTime time: requestTimes){
            if(time.equals(t)) return;
        }
        requestTimes.add(t);

        // Removal is scheduled only after the time is added, so the entry lives for the full
        // window.
        postRemoval(t, requestTimes);

        //Fetch the actual travels
        travelResultsFragment.getFrontTravels();

    }

    public void requestBackTravels(){
        //Prevent multiple backwards requests for same time, during the next 5 seconds
        DateTime t;
        if(travelResultsFragment.getTravelAlternatives() != null && !travelResultsFragment.getTravelAlternatives().isEmpty()){
            // The backward key is the arrival time of the first listed alternative.
            t = travelResultsFragment.getTravelAlternatives().get(0).arrivalTime;
        }else if(travelResultsFragment.getTravelAlternatives() != null && !travelResultsFragment.getTravelAlternatives().isEmpty()) {
            t = travelResultsFragment.getTravelAlternatives().get(0).arrivalTime;
        } else { //We do not have any travel results, would result in a NPE if we tried, so we fetch them with the current time
            // now() has millisecond precision, so repeated calls through this branch produce
            // distinct keys.
            t = DateTime.now();
        }

        for(DateTime time: backRequestTimes){
            if(time.equals(t)) return;
        }
        backRequestTimes.add(t);

        postRemoval(t, backRequestTimes);

        //Fetch the travels
        travelResultsFragment.getBackTravels();
    }

    /**
     * Helper method to remove travel request from temporary back-/frontrequest array
     * @param time datetime of travelrequest
     * @param times ArrayList of current travel requests
     */
    private void postRemoval(DateTime time, ArrayList<DateTime> times){
        // The Handler binds to the calling thread's Looper. Callers must be on a Looper thread,
        // and the removal runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    // The duplicate check allows at most one equal entry, so this removes exactly
                    // that entry.
                    times.remove(time);
                } catch (Error e){
                    Log.d("EXCEPTION ERROR", e.getMessage());
                }
            }
        }, REQUEST_TIMEOUT);
    }
}
