/*
 * Wraps one favorite of three kinds; each constructor sets only its own field and leaves the other
 * two null for callers to test.
 */
package no.calvadex.reise.model;

public class Favorite {
    public Place place;
    public DepartureGroup departureGroup;
    public TravelSearch travelSearch;

    public Favorite (Place place) {
        this.place = place;
    }

    public Favorite (DepartureGroup departureGroup) {
        this.departureGroup = departureGroup;
    }

    public Favorite (TravelSearch travelSearch) {
        this.travelSearch = travelSearch;
    }
}
