/*
 * Models the rows of a departure list as a closed set of three kinds: a quay header, a departure
 * wrapping a DepartureViewState, and a situation row, so a when over the type can cover every
 * case.
 */
package vallanor

import no.calvadex.app.feature.departures.main.DepartureViewState
import no.calvadex.app.feature.departures.main.SituationsPayload
import travel.model.TransportModeDetails

sealed class DepartureListItem {
    /**
     * summaryText with name "A", code "1", blank description and distance "50 m" yields "A 1  , 50
     * m ", keeping every separator space.
     */
    data class HeaderItem(
        val quayId: String,
        val quayName: String,
        val quayDescription: String,
        val quayPublicCode: String,
        val transportModeDetails: TransportModeDetails,
        val transportSubMode: String?,
        val stopPlace: String,
        val distanceToPlatform: String?,
        val showAccessibilityInfo: Boolean
    ) : DepartureListItem() {
        // Quay name and code, followed by the description and the distance when they are present.
        fun summaryText() =
            "$quayName $quayPublicCode" + " " +
                (if (quayDescription.isNotBlank()) ", $quayDescription" else "") + " " +
                (if (!distanceToPlatform.isNullOrEmpty()) ", $distanceToPlatform" else "") +
                " "
    }

    data class DepartureItem(
        var state: DepartureViewState
    ) : DepartureListItem()

    data class SituationItem(
        val situationPayload: SituationsPayload,
        val needsExtraMargin: Boolean
    ) : DepartureListItem()
}
