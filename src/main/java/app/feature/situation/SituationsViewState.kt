/*
 * Immutable snapshot of the situations that the screen pages through.
 */
package app.feature.situation

import no.calvadex.lib.data.situation.Situation

data class SituationsViewState(
    val situations: List<Situation>,
)
