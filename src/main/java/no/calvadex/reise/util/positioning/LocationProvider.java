package no.calvadex.reise.util.positioning;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import no.calvadex.reise.R;
import no.calvadex.reise.model.MyLocation;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.interfaces.LocationUpdateCallback;

import org.joda.time.DateTime;

/**
 * Collects the location from Google services.
 *
 * Also stores the "best" immediately available location given to any caller
 * since the static values was reset, most usually since on application restart.
 */
public class LocationProvider implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener
{

    /**
     * Shared by every instance and by the static callers. The constructor seeds it with a stale
     * dummy fix, so it is non-null once any provider exists, unless setLocation is given null.
     */
    private static Location staticLocation; //"Best location" - may be poor, but best available.


    private static final String TAG = LocationProvider.class.getSimpleName();
    private GoogleApiClient apiClient;
    private Context context;
    private LocationUpdateCallback caller;
    private LocationRequest mLocationRequest;

    private static final long MAX_LOCATION_AGE_MILLIS = 4 * 60 * 1000; //4 min
    /**
     * Derived from the millisecond limit so it can be compared with elapsed-realtime nanoseconds:
     * 240000 ms becomes 240000000000 ns, computed in long arithmetic.
     */
    private static final long MAX_LOCATION_AGE_NANOS = MAX_LOCATION_AGE_MILLIS * 1000000;
    private static final int MAX_LOCATION_AGE = 4 * 60;
    private static final float MAX_LOCATION_OFFSET = 300f;


    private static final int FASTEST_INTERVAL_IN_SECONDS = 1;
    private static final int UPDATE_INTERVAL_IN_SECONDS = 5;



    /*
    * Define a request code to send to Google Play services
    * This code is returned in Activity.onActivityResult
    */
    private static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private final String ERROR_STRING;
    private Runnable timeOutRunnable;
    private Handler timeOutHandler;
    /**
     * In seconds and multiplied by 1000 when posted, so a request waits 10 s before falling back
     * to the last known location.
     */
    private static final int LOCATION_REQUEST_EXPIRATION_TIMEOUT = 10;

    public LocationProvider(Context context, LocationUpdateCallback caller) {
        // Only the first instance seeds the dummy fix; later instances keep whatever fix has been
        // cached since.
        if(staticLocation == null) setStaticDummyLocation();

        this.context = context;
        this.caller = caller;

        ERROR_STRING = context.getString(R.string.no_location_available);


        //Build google api client if it hasn't been built already
        createApiClientIfNeeded();
        connect();
    }

    /**
     * Returns true if the Location is not older than MAX_LOCATION_AGE.
     *
     * @param location The Location to check
     * @return True if the Location is not null and is not too old for the purpose of navigation.
     */
    public static boolean isUsable(Location location) {
        // Null counts as unusable, so a missing fix and the dummy fix (dated 8 minutes back) are
        // treated alike.
        return location != null && !TimeUtil.isTooOld(location, MAX_LOCATION_AGE_MILLIS);
    }

    /**
     * @return A cached static version of the best immediate location fix.
     */
    public static Location getBestLocation() {
        return staticLocation;
    }

    /**
     *
     * @param location The location to be set as the best location. Use only if
     *                 it is more accurate, fresher, or good enough to be a useful default value.
     */
    public static void setLocation(Location location) {
        staticLocation = location;
    }

    public static Place getMyLocation(Context context) {
        return new MyLocation(getBestLocation(), context);
    }

    /**
     * Guard avoids a second connect while one is in progress; onConnected then issues the first
     * location request.
     */
    private void connect(){
        if ((!apiClient.isConnected() && !apiClient.isConnecting()))
            apiClient.connect();
    }

    private void createApiClientIfNeeded() {
         if(apiClient == null) apiClient = new GoogleApiClient.Builder(context)
                 .addConnectionCallbacks(this)
                 .addOnConnectionFailedListener(this)
                 .addApi(LocationServices.API)
                 .build();
    }

    /**
     * Sets a dummy location fix in central Oslo, from WAT,
     * for use in case a real fix is not available and the caller
     * does not have another location immediately at hand.
     *
     * The fix is dated twice the maximum location age back, so it is never
     * considered usable.
     */
    private void setStaticDummyLocation() {
        staticLocation = new Location("WAT");
        staticLocation.setLongitude(10.747);
        staticLocation.setLatitude(59.911700);
        // Elapsed-realtime nanos exist only from API 17; older devices fall back to wall-clock
        // time. Either way the fix is 8 minutes old, twice the 4-minute limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            staticLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos()-(MAX_LOCATION_AGE_NANOS) * 2);
        else
            staticLocation.setTime(DateTime.now().getMillis()-(MAX_LOCATION_AGE_MILLIS)*2);
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        Log.d(TAG, "API Client is connected");
        requestLocationUpdate();
    }

    /**
     * Returns false only when location permission is missing, and then nothing is requested. When
     * not yet connected it only starts connecting; the request follows from onConnected.
     */
    public boolean updateLocation(){
        boolean gotPermission = true;
        if(!PermissionsUtil.haveLocationPermission(context)) {
            gotPermission = false;
        } else if(!apiClient.isConnected()) {
            connect();
        } else if (LocationServices.FusedLocationApi
                    .getLocationAvailability(apiClient).isLocationAvailable()
                && LocationServices.FusedLocationApi.getLastLocation(apiClient) != null) {
            // When the service reports a fix available, the cached fused fix is used at once
            // instead of waiting for a fresh one.
            locationUpdated(LocationServices.FusedLocationApi.getLastLocation(apiClient));
        } else requestLocationUpdate();
        return gotPermission;
    }

    private void requestLocationUpdate() {
                /*
                 * Create the LocationRequest object
                 */
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        /*
         * Set the update interval to 2 seconds
         */
        mLocationRequest.setInterval(2000);
        /*
         * Set the fastest update interval to 1 second
         */
        mLocationRequest.setFastestInterval(1000 * FASTEST_INTERVAL_IN_SECONDS);

        // Single update: the request ends after the first fix, and onLocationChanged removes it as
        // well.
        mLocationRequest.setNumUpdates(1);
        if(PermissionsUtil.haveLocationPermission(context)) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(apiClient, mLocationRequest, this);
            // The timeout is armed only when a request was actually registered.
            setTimeout();
        }

    }

    private void setTimeout(){
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one. Each call replaces the stored runnable, so stopTimeout cancels only the latest.
        timeOutHandler = new Handler();
        timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                updateTimedout();
            }
        };
        timeOutHandler.postDelayed(timeOutRunnable,
                LOCATION_REQUEST_EXPIRATION_TIMEOUT * 1000);
    }

    /**
     * Runs when no fresh fix arrived in time: falls back to the last known location, or reports an
     * error when there is none or permission is gone.
     */
    private void updateTimedout(){

            Location location = null;
            if(PermissionsUtil.haveLocationPermission(context)) {
                location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            }
            if(location == null) onError();
            else locationUpdated(location);
    }

    private void stopTimeout(){
        if(timeOutHandler != null) {
            Log.d(TAG, "Removing timeout handler");
            timeOutHandler.removeCallbacks(timeOutRunnable);
        }
    }
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG,"Google Services Location: onConnectionSuspended() - " + cause);
        // Reconnects at once; onConnected then issues a new request.
        apiClient.connect();
    }

    /*
    * Called by Location Services if the Google Play Services
    * attempt to receive location updates fails.
    */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The caller is told before any resolution attempt, so it can show the error while the
        // resolution activity opens.
        onError();
        Log.d("Error: no fix in", " ");
        /*
        * Google Play services can resolve some errors it detects.
        * If the error has a resolution, try sending an Intent to
        * start a Google Play services activity that can resolve
        * error.
        */
        if (connectionResult.hasResolution() && context instanceof Activity) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        (Activity) context, CONNECTION_FAILURE_RESOLUTION_REQUEST);
                /*
                * Thrown if Google Play services canceled the original
                * PendingIntent
                */
            } catch (IntentSender.SendIntentException e) {
                Log.e("Error",e.getMessage());
            }
        }
    }
    private void onError() {
        caller.onNoLocationAvailable(ERROR_STRING);
        removeLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location mLastLocation) {
        // Only a non-null fix replaces the cached location and cancels the timeout; the caller
        // is notified once either way, even for null.
        if(mLastLocation != null) {
            locationUpdated(mLastLocation);
            stopTimeout();
        } else {
            caller.onLocationUpdate(mLastLocation);
        }
        removeLocationUpdates();
    }

    /**
     * Expects a non-null fix, since its coordinates are read for logging.
     */
    private void locationUpdated(Location mLastLocation) {
        Log.d(TAG,
                "LocationRequest update from Google Services: "
                        + String.valueOf(mLastLocation.getLatitude()) + ", "
                        + String.valueOf(mLastLocation.getLongitude())
                        + ". Accuracy: " + mLastLocation.getAccuracy());
        //Cache as the best location and notify the caller
        staticLocation = mLastLocation;
        caller.onLocationUpdate(mLastLocation);
    }

    /**
     * Only attempted while connected, since the fused API calls need a connected client.
     */
    private void removeLocationUpdates() {
        if(apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    /**
     * A later updateLocation reconnects through connect().
     */
    public void disconnect() {
        //Respect battery state: release any location providers when pausing or stopping activity
        stopTimeout();
        if(apiClient.isConnected()) {
            apiClient.disconnect();
            Log.d(TAG, "ApiClient disconnected");
        }
    }



    private boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
