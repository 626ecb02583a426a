/*
 * Turns the points of the first path into stops that carry only a position.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.model.DetailedDepartureStop;

public class GeometryDTO {
    public List<List<double[]>> paths;

    public ArrayList<DetailedDepartureStop> toStops() {
        ArrayList<DetailedDepartureStop> stops = new ArrayList<>();

        if (paths == null || paths.isEmpty()) {
            return stops;
        }

        // Only the first path is used. Each point's first and second values become the stop's two
        // coordinates, so [10.5, 60.0] gives 10.5 and then 60.0.
        for (double[] coordinates : paths.get(0)) {
            DetailedDepartureStop stop = new DetailedDepartureStop(coordinates[0], coordinates[1]);
            stops.add(stop);
        }

        return stops;
    }
}
