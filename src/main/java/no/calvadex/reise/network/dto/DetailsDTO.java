/*
 * Yields the route's stops from routes, or an empty list when routes is null; Stops is not read
 * here.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;

import no.calvadex.reise.model.DetailedDepartureStop;

public class DetailsDTO {
    public DetailedStopDTO[] Stops;
    public RouteDTO routes;

    public ArrayList<DetailedDepartureStop> toStops() {
        return routes == null ? new ArrayList<DetailedDepartureStop>() : routes.toStops();
    }
}
