/*
 * Immutable coordinate pair carried as Apollo fragment data; each field is set once in the
 * constructor and only read afterwards. Value semantics come from equals, hashCode and toString,
 * which all take longitude first and latitude second, and copy or copy$default build new instances
 * instead of changing one.
 */
package app.fragments;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationFragment implements com.apollographql.apollo.api.Fragment.Data {
    private final double longitude;
    private final double latitude;

    public LocationFragment(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Each set mask bit replaces the passed argument with this instance's field: bit 1 longitude,
     * bit 2 latitude; mask 2 with longitude 5.0 yields (5.0, original latitude).
     */
    public static /* synthetic */ LocationFragment copy$default(LocationFragment locationFragment, double longitude, double latitude, int mask, Object marker) {
        if ((mask & 1) != 0) {
            longitude = locationFragment.longitude;
        }
        if ((mask & 2) != 0) {
            latitude = locationFragment.latitude;
        }
        return locationFragment.copy(longitude, latitude);
    }

    public final double component1() {
        return this.longitude;
    }

    public final double component2() {
        return this.latitude;
    }

    @NotNull
    public final LocationFragment copy(double longitude, double latitude) {
        return new LocationFragment(longitude, latitude);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationFragment)) {
            return false;
        }
        LocationFragment locationFragment = (LocationFragment) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.longitude, locationFragment.longitude) == 0 && Double.compare(this.latitude, locationFragment.latitude) == 0;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.longitude) * 31) + Double.hashCode(this.latitude);
    }

    @Override
    @NotNull
    public String toString() {
        return "LocationFragment(longitude=" + this.longitude + ", latitude=" + this.latitude + ")";
    }
}
