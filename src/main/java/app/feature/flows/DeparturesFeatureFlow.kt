/*
 * Wraps a departure place as bottom-sheet content that keeps the interface's default sheet state.
 */
package app.feature.flows

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.feature.departures.main.ui.DeparturePlace

data class DeparturesFeatureFlow(
    val departurePlace: DeparturePlace,
) : BottomSheetContent
