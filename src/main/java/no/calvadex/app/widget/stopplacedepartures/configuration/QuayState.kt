/*
 * Groups one quay's code, optional description, transport mode and its selectable lines.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration

import travel.model.TransportModeDetails

data class QuayState(
    val publicCode: String,
    val description: String?,
    val contentDescription: String,
    val transportModeDetails: TransportModeDetails,
    val lineStates: List<LineState>,
)
