package no.calvadex.reise.util.positioning;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import no.calvadex.reise.model.Place;

/** The last known position and conversions between LatLng and the backend's UTM zone 32 grid. */
public class PositionUtil {
    private static final int UTM_ZONE = 32;
    /** Used where no position is known: the centre of Oslo. */
    private static final LatLng DEFAULT_LAT_LNG = new LatLng(59.9127, 10.7461);

    public static LatLng position;

    public static UTMRef getUTMRef(LatLng latLng) {
        return UTMRef.fromLatLng(latLng.latitude, latLng.longitude, UTM_ZONE);
    }

    public static UTMRef getUTMRefFromLocation(Location location) {
        return UTMRef.fromLatLng(location.getLatitude(), location.getLongitude(), UTM_ZONE);
    }

    public static LatLng getDefaultLatLng() {
        return position != null ? position : DEFAULT_LAT_LNG;
    }

    public static LatLng getLatLngFromPlace(Place place) {
        return place.getLatLng();
    }
}
