/*
 * Adapts a saved travel search to the scheduler's FavoriteTrip view by wrapping each operational
 * stage as a departure. It also exposes the search id and destination name, which are used for the
 * notification text and the alarm request codes.
 */
package no.calvadex.reise.ui.notifications;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.model.TravelStage;

public class FavoriteTrip implements NotificationScheduler.FavoriteTrip {
    private final TravelSearch travelSearch;

    public FavoriteTrip(TravelSearch travelSearch) {
        this.travelSearch = travelSearch;
    }

    @Override
    public List<NotificationScheduler.Departure> getDepartures() {
        List<TravelStage> stages = travelSearch.getTravel().getOperationalStages();
        List<NotificationScheduler.Departure> favoriteTripStages = new ArrayList<>();
        for (TravelStage stage : stages) {
            favoriteTripStages.add(new FavoriteTripStage(stage));
        }
        return favoriteTripStages;
    }

    @Override
    public int getSearchId() {
        // The long id is narrowed to int, which keeps only its low 32 bits; every request code is
        // derived from this value.
        return (int) travelSearch.getId();
    }

    @Override
    public String getDestinationName() {
        return travelSearch.getToPlace().getMainName();
    }
}
