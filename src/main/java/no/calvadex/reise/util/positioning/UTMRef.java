/*
 * Converts between latitude/longitude and UTM with truncated transverse Mercator series, scale
 * 0.9996 on the zone's central meridian and a 500,000 m false easting. fromLatLng projects into
 * whatever zone it is given, even one the point lies outside, and its latitude letter only tells
 * hemispheres apart; toLatLng reads that letter back to undo the southern false northing.
 */
package no.calvadex.reise.util.positioning;

import com.google.android.gms.maps.model.LatLng;

/** A UTM grid reference on the WGS84 ellipsoid (easting and northing in metres). */
public class UTMRef {
    private static final double K0 = 0.9996;

    private final double easting;
    private final double northing;
    private final char latZone;
    private final int lngZone;

    public UTMRef(double easting, double northing, char latZone, int lngZone) {
        this.easting = easting;
        this.northing = northing;
        this.latZone = latZone;
        this.lngZone = lngZone;
    }

    /** The reference of a position in the given longitude zone. */
    public static UTMRef fromLatLng(double latitude, double longitude, int lngZone) {
        ReferenceEllipsoid e = ReferenceEllipsoid.WGS84;
        // ecc stands for the squared eccentricity throughout; for instance ePrime = ecc / (1 -
        // ecc) is the second eccentricity squared.
        double a = e.getMaj(), ecc = e.getEcc();
        double lat = Math.toRadians(latitude);
        // Central meridian in radians: zone 32 gives (32 - 1)·6 - 180 + 3 = 9°.
        double lng0 = Math.toRadians((lngZone - 1) * 6 - 180 + 3);
        double ePrime = ecc / (1 - ecc);
        double n = a / Math.sqrt(1 - ecc * Math.sin(lat) * Math.sin(lat));
        double t = Math.tan(lat) * Math.tan(lat);
        double c = ePrime * Math.cos(lat) * Math.cos(lat);
        // aa is the longitude offset from that meridian times cos(lat); 10.75°E in zone 32 is
        // 1.75° east of it.
        double aa = Math.cos(lat) * (Math.toRadians(longitude) - lng0);
        // m is the meridian arc length from the equator to lat, in metres.
        double m = a * ((1 - ecc / 4 - 3 * ecc * ecc / 64 - 5 * ecc * ecc * ecc / 256) * lat
                - (3 * ecc / 8 + 3 * ecc * ecc / 32 + 45 * ecc * ecc * ecc / 1024) * Math.sin(2 * lat)
                + (15 * ecc * ecc / 256 + 45 * ecc * ecc * ecc / 1024) * Math.sin(4 * lat)
                - (35 * ecc * ecc * ecc / 3072) * Math.sin(6 * lat));
        double easting = K0 * n * (aa + (1 - t + c) * Math.pow(aa, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * ePrime) * Math.pow(aa, 5) / 120) + 500000.0;
        double northing = K0 * (m + n * Math.tan(lat) * (aa * aa / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(aa, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ePrime) * Math.pow(aa, 6) / 720));
        // The letter depends only on the sign of the latitude: 'M' plus a 10,000,000 m false
        // northing south of the equator, 'V' otherwise, the equator included.
        if (latitude < 0) {
            northing += 10000000.0;
        }
        return new UTMRef(easting, northing, latitude < 0 ? 'M' : 'V', lngZone);
    }

    public LatLng toLatLng() {
        ReferenceEllipsoid e = ReferenceEllipsoid.WGS84;
        double a = e.getMaj(), ecc = e.getEcc();
        double e1 = (1 - Math.sqrt(1 - ecc)) / (1 + Math.sqrt(1 - ecc));
        double x = easting - 500000.0;
        // Letters before 'N', upper or lower case, mean south, so the false northing comes off
        // again; the 'M' from fromLatLng is one of them.
        double y = Character.toUpperCase(latZone) < 'N' ? northing - 10000000.0 : northing;
        // Kept in degrees here and added after the series, unlike fromLatLng, which works in
        // radians.
        double lng0 = (lngZone - 1) * 6 - 180 + 3;
        double ePrime = ecc / (1 - ecc);
        double m = y / K0;
        double mu = m / (a * (1 - ecc / 4 - 3 * ecc * ecc / 64 - 5 * Math.pow(ecc, 3) / 256));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu);
        double n1 = a / Math.sqrt(1 - ecc * Math.sin(phi1) * Math.sin(phi1));
        double t1 = Math.tan(phi1) * Math.tan(phi1);
        double c1 = ePrime * Math.cos(phi1) * Math.cos(phi1);
        double r1 = a * (1 - ecc) / Math.pow(1 - ecc * Math.sin(phi1) * Math.sin(phi1), 1.5);
        double d = x / (n1 * K0);
        double lat = phi1 - (n1 * Math.tan(phi1) / r1) * (d * d / 2
                - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ePrime) * Math.pow(d, 4) / 24
                + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ePrime - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lng = (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
                + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ePrime + 24 * t1 * t1) * Math.pow(d, 5) / 120) / Math.cos(phi1);
        return new LatLng(Math.toDegrees(lat), lng0 + Math.toDegrees(lng));
    }

    public double getEasting() {
        return easting;
    }

    public double getNorthing() {
        return northing;
    }

    /**
     * Truncates toward zero: 597,123.9 becomes 597,123.
     */
    public int getEastingNoDecimals() {
        return (int) easting;
    }

    public int getNorthingNoDecimals() {
        return (int) northing;
    }
}
