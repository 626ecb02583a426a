/*
 * Shares the start and retry logic of the request queues: subclasses store their parameters and
 * implement performRequest, while start and resume decide whether to call it. A completed flag,
 * set by subclasses through markCompleted and cleared by reOpenQueue, makes resume a no-op once
 * the work is done.
 */
package no.calvadex.reise.network;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.util.List;

import no.calvadex.reise.model.DepartureGroup;

/**
 * Abstract class to hold a common implementation of queue-logic between the different queue classes
 */
abstract public class RequestQueue {
    protected final String LOG_TAG = "REQUEST_QUEUE";

    private final Resources resources;
    private final ConnectivityManager connectivityManager;
    private List<DepartureGroup> favorites;
    private Backend.DeparturesFetchedCallback callback;

    private boolean requestCompleted;

    private int tryCount;

    public RequestQueue(Context context) {
        resources = context.getResources();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        requestCompleted = false;
        tryCount = 0;
    }


    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    abstract void performRequest();

    protected String getString(int stringResourceId) {
        return resources.getString(stringResourceId);
    }

    /**
     * Restarts a paused RequestQueue
     */
    public void resume() {
        if (requestCompleted) {
            Log.d(LOG_TAG, "Asked to resume, but already done with our work");
        } else if (!isNetworkAvailable()) {
            // tryCount is never reset, so only the first offline resume schedules a retry. That
            // call sets it to 1 and posts a retry five seconds later; an offline retry raises it
            // to 2 and stops.
            tryCount++;
            final RequestQueue queue = this;

            if (tryCount < 2) {
                // new Handler() binds to the calling thread's Looper, so resume must be called
                // from a thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(LOG_TAG, "Network is unavailable, retrying in 5 seconds (" + tryCount + ")");
                        queue.resume();
                    }
                }, 5 * 1000);
            }
        } else {
            performRequest();
        }
    }

    /**
     * Starts work on the Queue
     */
    public void start() {
        // Unlike resume, start does nothing when offline, so no retry is scheduled from it.
        if (isNetworkAvailable()) resume();
    }

    protected void markCompleted() {
        this.requestCompleted = true;
    }

    public void reOpenQueue() {
        this.requestCompleted = false;
    }

    public boolean isCompleted() {
        return this.requestCompleted;
    }
}
