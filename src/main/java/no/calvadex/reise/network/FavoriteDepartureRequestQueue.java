/*
 * Fetches realtime departures for a list of favorite departure groups in one HTTP GET and hands
 * the result to the enqueued callback. enqueue stores the list and the callback, and the inherited
 * start/resume logic then calls performRequest. performRequest builds the URL from the favorites,
 * sends the request and parses the JSON reply. The time read from the response headers is passed
 * to HammerTime before parsing. Only a parsed reply marks the queue completed, so a network or
 * parse failure leaves it open for another resume.
 */
package no.calvadex.reise.network;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.util.HammerTime;
import no.calvadex.reise.util.LogUtil;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;

import org.joda.time.DateTime;

/**
 * Queue holding Favorites and the callback to use when finished fetching depatures
 * <p/>
 * Instantiation is per component using it, and requires a Context
 */
public class FavoriteDepartureRequestQueue extends RequestQueue {

    private ArrayList<DepartureGroup> favorites;
    private Backend.DeparturesFetchedCallback callback;

    public FavoriteDepartureRequestQueue(Context context) {
        super(context);
    }

    public void enqueue(ArrayList<DepartureGroup> favorites,
                        Backend.DeparturesFetchedCallback fetchedCallback) {
        // The list is copied so later changes to the caller's list do not alter what is requested.
        this.favorites = new ArrayList<>(favorites);
        this.callback = fetchedCallback;
    }

    @Override
    void performRequest() {
        Log.d(LOG_TAG, "Performing request");

        if (favorites == null || callback == null) {
            Log.d(LOG_TAG, "Asked to run request, request parameters are not instantiated");
        } else if (favorites.size() < 1) {
            Log.d(LOG_TAG, "Asked to run request, but favorites is empty");
        } else {
            AsyncHttpClient async = new AsyncHttpClient();
            // 600 * 1000 ms is a ten-minute timeout.
            async.setTimeout(600 * 1000);

            final String apiUrl = Backend.realtimeFavoritesUrl(favorites);
            LogUtil.apiUrl(apiUrl, true);

            Log.d(LOG_TAG, "About to make a request");
            async.get(Backend.realtimeFavoritesUrl(favorites),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.d(LOG_TAG, "On success");

                            LogUtil.apiUrl(Backend.realtimeFavoritesUrl(favorites));
                            DateTime now = Backend.getDateTimeFromHeaders(headers);
                            HammerTime.setNow(now);

                            try {
                                String responseString = new String(responseBody, "UTF-8");

                                // The parser gets its own copy of the favorites; if it returns an
                                // empty list, the callback receives the stored favorites unchanged
                                // instead.
                                ArrayList<DepartureGroup> updatedFavorites = Backend.departuresFromFavoriteJson(
                                        responseString,
                                        new ArrayList<>(favorites));
                                markCompleted();

                                if (updatedFavorites.isEmpty()) {
                                    callback.onResponse(favorites);
                                } else {
                                    callback.onResponse(updatedFavorites);
                                }
                            } catch (Exception e) {
                                new RuterError(ErrorUtil.JSON_PARSING_ERROR);
                                // On a parse failure the caller still gets the stored favorites,
                                // and the queue is not marked completed.
                                callback.onResponse(favorites);
                                Log.d(LOG_TAG, "Failed to parse backend response: \n" + apiUrl, e);
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            // A failed HTTP call reports a network error through onError and
                            // delivers no favorites.
                            RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                            callback.onError(ruterError);
                            Log.d("Ruter Backend",
                                    "Backend call failed: \n" + apiUrl, error);
                        }
                    }
            );
        }
    }
}
