/*
 * Immutable wrapper around a single zone count delivered as Apollo fragment data, compared, hashed
 * and printed by that one int.
 */
package app.fragments;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZoneDetailFragment implements com.apollographql.apollo.api.Fragment.Data {
    private final int numberOfZones;

    public ZoneDetailFragment(int numberOfZones) {
        this.numberOfZones = numberOfZones;
    }

    /**
     * Mask bit 1 discards the passed count and keeps this instance's; with mask 0 the argument is
     * used as given.
     */
    public static /* synthetic */ ZoneDetailFragment copy$default(ZoneDetailFragment zoneDetailFragment, int numberOfZones, int mask, Object marker) {
        if ((mask & 1) != 0) {
            numberOfZones = zoneDetailFragment.numberOfZones;
        }
        return zoneDetailFragment.copy(numberOfZones);
    }

    public final int component1() {
        return this.numberOfZones;
    }

    @NotNull
    public final ZoneDetailFragment copy(int numberOfZones) {
        return new ZoneDetailFragment(numberOfZones);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Plain int comparison is enough here since there are no NaN or signed-zero cases as with
        // the double-valued fragments.
        return (obj instanceof ZoneDetailFragment) && this.numberOfZones == ((ZoneDetailFragment) obj).numberOfZones;
    }

    public final int getNumberOfZones() {
        return this.numberOfZones;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so a count of 3 hashes to 3.
        return Integer.hashCode(this.numberOfZones);
    }

    @Override
    @NotNull
    public String toString() {
        return "ZoneDetailFragment(numberOfZones=" + this.numberOfZones + ")";
    }
}
