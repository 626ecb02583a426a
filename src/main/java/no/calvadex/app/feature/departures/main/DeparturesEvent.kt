/*
 * Sealed event type whose one case requests a to-place, optionally carrying another place.
 */
package no.calvadex.app.feature.departures.main

import no.calvadex.lib.data.place.Place

sealed class DeparturesEvent {
    data class AskForToPlace(val otherPlace: Place? = null) : DeparturesEvent()
}
