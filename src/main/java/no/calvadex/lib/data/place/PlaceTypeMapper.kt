/*
 * Maps two API place-type enums onto the app's PlaceType; any value without its own branch becomes
 * Unknown.
 */
package no.calvadex.lib.data.place

import no.calvadex.lib.api.operations.type.PlaceType2
import no.calvadex.lib.api.operations.type.PlaceType3

fun PlaceType2.toPlaceType(): PlaceType {
    return when (this) {
        PlaceType2.StopPlace -> PlaceType.StopPlace
        // The API name POI becomes PointOfInterest.
        PlaceType2.POI -> PlaceType.PointOfInterest
        PlaceType2.Address -> PlaceType.Address
        PlaceType2.Street -> PlaceType.Street
        PlaceType2.District -> PlaceType.District
        PlaceType2.GroupOfStopPlaces -> PlaceType.GroupOfStopPlaces
        PlaceType2.Town -> PlaceType.Town
        else -> PlaceType.Unknown
    }
}

/**
 * Only stop place, POI, address and street are recognised here; every other PlaceType3 value maps
 * to Unknown.
 */
fun PlaceType3.toPlaceType(): PlaceType {
    return when (this) {
        PlaceType3.StopPlace -> PlaceType.StopPlace
        PlaceType3.POI -> PlaceType.PointOfInterest
        PlaceType3.Address -> PlaceType.Address
        PlaceType3.Street -> PlaceType.Street
        else -> PlaceType.Unknown
    }
}
