package no.calvadex.app.map

/** Events sent to the map over the "map_events" channel. */
sealed interface MapEvent {
    /** Puts the map back in its starting state. */
    data object Reset : MapEvent
}
