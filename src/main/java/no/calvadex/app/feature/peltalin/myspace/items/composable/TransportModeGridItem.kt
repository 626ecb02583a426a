/*
 * Holds one transport mode's details and an optional, nullable second one.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable

import travel.model.TransportModeDetails

internal data class TransportModeGridItem(
    val first: TransportModeDetails,
    val second: TransportModeDetails?
)
