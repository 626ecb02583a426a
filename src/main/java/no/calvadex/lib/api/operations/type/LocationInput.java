/*
 * Immutable latitude and longitude pair with Kotlin data-class members: copy, component accessors
 * for destructuring, and value-based equals, hashCode and toString.
 */
package no.calvadex.lib.api.operations.type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationInput {
    private final double latitude;
    private final double longitude;

    public LocationInput(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @NotNull
    public final LocationInput copy(double latitude, double longitude) {
        return new LocationInput(latitude, longitude);
    }

    /**
     * Default-argument helper for copy: each set bit in mask keeps the current value, bit 1 for
     * latitude and bit 2 for longitude. For example, mask 2 with latitude 10.0 gives a copy at
     * latitude 10.0 with the old longitude.
     */
    public static LocationInput copy$default(LocationInput location, double latitude, double longitude, int mask, Object handler) {
        if ((mask & 1) != 0) {
            latitude = location.latitude;
        }

        if ((mask & 2) != 0) {
            longitude = location.longitude;
        }

        return location.copy(latitude, longitude);
    }

    public final double component1() {
        return this.latitude;
    }

    public final double component2() {
        return this.longitude;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationInput)) {
            return false;
        } else {
            LocationInput location = (LocationInput)other;
            // Double.compare rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, which
            // keeps equals consistent with Double.hashCode.
            if (Double.compare(this.latitude, location.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, location.longitude) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 times the latitude hash plus the longitude hash, so swapping
        // the coordinates usually changes the result.
        return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
    }

    @Override
    @NotNull
    public String toString() {
        return "LocationInput(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
