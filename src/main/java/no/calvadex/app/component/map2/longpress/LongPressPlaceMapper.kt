package no.calvadex.app.component.map2.longpress

import no.calvadex.lib.data.place.Place

/**
 * Copies the search result into a Place (the Kotlin form of the lowered LongPressPlaceMapper.java). A missing
 * description becomes an empty string, so the Place never gets a null description.
 */
fun ReverseSearchResult.toPlace(): Place =
    Place(id = id, name = name, location = point, description = description ?: "", placeType = placeType)
