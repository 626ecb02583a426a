/*
 * Converts a reverse-search result into a Place, copying id, name, type, description and transport
 * modes and filling the rest with fixed values.
 */
package no.calvadex.app.component.map2.longpress;

import no.calvadex.lib.data.place.Place;

public final class LongPressPlaceMapper {
    public static final Place toPlace(ReverseSearchResult result) {
        return buildPlace(result);
    }

    private static final Place buildPlace(ReverseSearchResult result) {
        String description = result.getDescription();
        // A null description becomes an empty string.
        String str = description == null ? "" : description;
        return new Place(result.getId(), result.getName(), result.getPlaceType(), null, false, str, null, result.getTransportModes(), null, 344, null);
    }
}
