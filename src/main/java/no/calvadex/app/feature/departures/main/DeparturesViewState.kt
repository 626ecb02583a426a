/*
 * Immutable snapshot pairing a departure place with its departure list, per-mode load results and
 * the chosen mode, plus optional texts and situations.
 */
package no.calvadex.app.feature.departures.main

import app.result.LoadResult
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import travel.model.TransportModeDetails
import travel.model.TransportModeWithType

/**
 * The selected mode defaults to a Regular mode built by TransportModeDetails.create(), so callers
 * may omit it, while emptyStateText, favouriteAddress and stopPlaceSituations may be null.
 */
data class DeparturesViewState(
    val departurePlace: DeparturePlace,
    val departures: DepartureListState.DepartureForStop,
    val loadableTransportModes: List<LoadResult<TransportModeWithType>>,
    val selectedTransportModeType: TransportModeWithType = TransportModeWithType.Regular(TransportModeDetails.create()),
    val emptyStateText: String?,
    val favouriteAddress: String?,
    val favouriteIllustrationIcon: Int,
    val stopPlaceSituations: SituationsPayload?,
)
