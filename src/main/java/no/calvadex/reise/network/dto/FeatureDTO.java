/*
 * Delegates to its geometry for stops, returning an empty list when geometry is null.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;

import no.calvadex.reise.model.DetailedDepartureStop;

public class FeatureDTO {
    public GeometryDTO geometry;

    public  ArrayList<DetailedDepartureStop> toStops() {
        return geometry == null ? new ArrayList<DetailedDepartureStop>() : geometry.toStops();
    }
}
