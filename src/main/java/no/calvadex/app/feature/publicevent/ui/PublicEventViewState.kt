/*
 * Holds the already formatted text and the type that the public event sheet shows.
 */
package no.calvadex.app.feature.publicevent.ui

import no.calvadex.lib.data.publicevent.PublicEventType

data class PublicEventViewState(
    val title: String,
    val type: PublicEventType,
    val locations: List<String>,
    val startTime: String,
    val endTime: String,
    val moreInformationText: String,
)
