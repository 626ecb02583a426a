/*
 * Holds one nearby stop's place details, display and content-description texts, and a distance
 * that may be null.
 */
package no.calvadex.app.component.view

import no.calvadex.lib.data.place.PlaceDetails

data class NearbyStopItem(
    val stopPlace: PlaceDetails,
    val title: String,
    val subtitle: String,
    val subtitleContentDescription: String,
    val stopPlaceContentDescription: String,
    val distanceFromCurrentLocation: Float?,
)
