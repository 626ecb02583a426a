/*
 * Callback receiving the Place picked from search results; OnSearchPlaceClickedListener invokes
 * it.
 */
package no.calvadex.reise.util.interfaces;

import no.calvadex.reise.model.Place;

public interface OnSearchPlaceClickedCallBack {
    void onSearchPlaceClicked(Place place);
}
