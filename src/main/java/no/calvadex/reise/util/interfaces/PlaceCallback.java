/*
 * Callback delivering a chosen Place together with a boolean callbackActivity flag.
 */
package no.calvadex.reise.util.interfaces;

import no.calvadex.reise.model.Place;

public interface PlaceCallback {
    void onPlaceChosen(Place place, boolean callbackActivity);
}
