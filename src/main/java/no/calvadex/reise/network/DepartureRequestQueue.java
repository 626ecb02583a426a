/*
 * Stores the stop and callback given to enqueue. When the inherited queue logic calls
 * performRequest, it asks Backend for departures from that stop by its API id and name. Nothing is
 * sent until a stop is enqueued.
 */
package no.calvadex.reise.network;

import android.content.Context;

import no.calvadex.reise.model.Place;

public class DepartureRequestQueue extends RequestQueue {
    private Place fromStop;
    private Backend.DeparturesFromStopFetchedCallback callback;

    public DepartureRequestQueue(Context context) {
        super(context);
    }

    public void enqueue(Place fromStop, Backend.DeparturesFromStopFetchedCallback callback) {
        this.fromStop = fromStop;
        this.callback = callback;
    }

    @Override
    void performRequest() {
        if (fromStop != null) {
            Backend.getDeparturesFrom(fromStop.getApiID(), fromStop.getName(), callback);
        }
    }
}
