/*
 * Callback with two outcomes: a current Location, or a message when none exists.
 */
package no.calvadex.reise.util.interfaces;

import android.location.Location;

public interface LocationUpdateCallback {

    void onLocationUpdate(Location currentLocation);

    void onNoLocationAvailable(String message);

}
