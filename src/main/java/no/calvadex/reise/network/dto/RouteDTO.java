/*
 * Takes stops from the first feature only, or returns an empty list when features is null or
 * empty.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;

import no.calvadex.reise.model.DetailedDepartureStop;

public class RouteDTO {
    public FeatureDTO[] features;

    public  ArrayList<DetailedDepartureStop> toStops() {
        return features == null || features.length < 1 ? new ArrayList<DetailedDepartureStop>() : features[0].toStops();
    }
}
