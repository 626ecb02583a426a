/*
 * Holds a location, a number of proposals and a callback from enqueue, and on performRequest asks
 * Backend for nearby stops. The request is skipped and logged if the location or callback is unset
 * or proposals is zero.
 */
package no.calvadex.reise.network;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

public class NearbyRequestQueue extends RequestQueue {
    private LatLng location;
    private int proposals;
    private Backend.NearbyStopsSearchCallback searchCallback;

    public NearbyRequestQueue(Context context) {
        super(context);
    }

    public void enqueue(LatLng location, int proposals, Backend.NearbyStopsSearchCallback searchCallback) {
        this.location = location;
        this.proposals = proposals;
        this.searchCallback = searchCallback;
    }

    @Override
    void performRequest() {
        if (location != null && proposals != 0 && searchCallback != null) {
            Backend.findNearbyStops(location, proposals, searchCallback);
        } else {
            Log.d(LOG_TAG, "Asked to run request, request parameters are noe instantiated");
        }
    }
}
