/*
 * Groups favorite departure groups under the stop they leave from, kept in a sorted set. Stops are
 * equal by API id but sort by name, so a sorted collection of stops keeps only one of two stops
 * with the same name.
 */
package no.calvadex.reise.model;

import android.support.annotation.NonNull;

import java.util.TreeSet;

public class FavoriteDepartureGroupStop implements Comparable<FavoriteDepartureGroupStop> {
    private final long apiId;
    private final String name;
    TreeSet<DepartureGroup> departureGroups;

    public FavoriteDepartureGroupStop(DepartureGroup departureGroup) {
        this.name = departureGroup.fromStopName;
        this.apiId = departureGroup.fromStopApiId;
        departureGroups = new TreeSet<>();
        departureGroups.add(departureGroup);
    }

    public void add(DepartureGroup departureGroup) {
        departureGroups.add(departureGroup);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FavoriteDepartureGroupStop && apiId == ((FavoriteDepartureGroupStop) obj).apiId;
    }

    /**
     * Returns the live set, so changes made by the caller affect this stop.
     */
    public TreeSet<DepartureGroup> getDepartureGroups () {
        return departureGroups;
    }

    @Override
    public int compareTo(@NonNull FavoriteDepartureGroupStop another) {
        return name.compareTo(another.name);
    }
}
