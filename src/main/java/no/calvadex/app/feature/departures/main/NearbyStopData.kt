/*
 * Value pairing a place with a distance string and its transport mode details.
 */
package no.calvadex.app.feature.departures.main

import no.calvadex.lib.data.place.Place
import travel.model.TransportModeDetails

data class NearbyStopData(val place: Place, val distance: String, val transportModesDetails: List<TransportModeDetails>)
