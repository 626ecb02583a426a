/*
 * A Place of the my-location type that may carry the platform Location it was built from.
 */
package no.calvadex.reise.model;

import android.content.Context;
import android.location.Location;

import no.calvadex.reise.R;

/** The user's own position as a place. */
public class MyLocation extends Place {
    private Location location;

    /**
     * Leaves location null, so getLocation returns null.
     */
    public MyLocation() {
        type = TYPE_MY_LOCATION;
    }

    public MyLocation(Location location, Context context) {
        super(location, context.getString(R.string.my_location), TYPE_MY_LOCATION);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
