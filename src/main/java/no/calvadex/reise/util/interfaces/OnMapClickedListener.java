/*
 * Map click listener that separates a clicked place, a travel stage with its place, and a click
 * that hit nothing.
 */
package no.calvadex.reise.util.interfaces;

import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.TravelStage;

public interface OnMapClickedListener {
    void onPlaceClicked(Place place);
    void onTravelClicked(TravelStage stage, Place place);
    void onNothingClicked();
}
