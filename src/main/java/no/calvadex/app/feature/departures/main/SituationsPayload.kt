/*
 * Holds a departure's shown situations with one shared priority and label.
 */
package no.calvadex.app.feature.departures.main

import no.calvadex.lib.data.situation.Situation

data class SituationsPayload(
    val priority: Situation.Priority,
    val label: String,
    val situations: List<Situation>,
)
