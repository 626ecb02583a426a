/*
 * Holds an immutable coordinate and measures distances on a sphere of radius 6,371 km.
 */
package no.calvadex.reise.util.positioning;

/** A latitude/longitude pair in degrees. */
public class LatLongPair {
    private static final double EARTH_RADIUS_METRES = 6371000.0;
    public final double latitude;
    public final double longitude;

    public LatLongPair(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Great-circle distance in metres (haversine). */
    public double distance(LatLongPair other) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLng = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // h is the haversine of the central angle, so 2·asin(√h) is that angle in radians; one
        // degree of latitude apart gives about 111,195 m.
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
