/*
 * Presents one travel stage as a scheduler departure, reading its times, transport type, line and
 * place names directly from the wrapped stage.
 */
package no.calvadex.reise.ui.notifications;

import no.calvadex.reise.model.TravelStage;

import org.joda.time.DateTime;

public class FavoriteTripStage implements NotificationScheduler.Departure {
    private final TravelStage travelStage;

    public FavoriteTripStage(TravelStage travelStage) {
        this.travelStage = travelStage;
    }

    @Override
    public DateTime getDepartureTime() {
        return travelStage.departureTime;
    }

    @Override
    public DateTime getArrivalTime() {
        return travelStage.arrivalTime;
    }

    @Override
    public int getTransportationType() {
        return travelStage.transportationType;
    }

    @Override
    public int getLineColor() {
        return travelStage.getLineColor();
    }

    @Override
    public String getLineName() {
        return travelStage.lineName;
    }

    @Override
    public String getDestinationName() {
        return travelStage.destinationName;
    }

    @Override
    public String getBoardingPlaceName() {
        return travelStage.departurePlace.getMainName();
    }

    @Override
    public boolean equals(Object otherObject) {
        // Two departures match when their times, transport type, line, destination and boarding
        // place agree. Line color is not compared, and any Departure implementation can match, not
        // only this class.
        if(otherObject instanceof NotificationScheduler.Departure) {
            NotificationScheduler.Departure otherDeparture = (NotificationScheduler.Departure) otherObject;
            // isEqual compares instants, so the same moment in different time zones counts as
            // equal. getScheduledNotifications relies on this match to find the departure
            // currently shown.
            return getDepartureTime().isEqual(otherDeparture.getDepartureTime()) &&
                   getArrivalTime().isEqual(otherDeparture.getArrivalTime()) &&
                   getTransportationType() == otherDeparture.getTransportationType() &&
                   getLineName().equals(otherDeparture.getLineName()) &&
                   getDestinationName().equals(otherDeparture.getDestinationName()) &&
                   getBoardingPlaceName().equals(otherDeparture.getBoardingPlaceName());
        }
        return false;
    }
}
