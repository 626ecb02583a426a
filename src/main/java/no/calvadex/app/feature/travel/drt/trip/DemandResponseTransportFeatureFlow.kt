/*
 * Holds a trip together with optional starting from and to places as bottom sheet content; either
 * place may be null, and as a data class it compares by all three fields.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.place.Place

data class DemandResponseTransportFeatureFlow(
    val trip: DemandResponsiveTransportModel.Trip,
    val initialFromPlace: Place?,
    val initialToPlace: Place?,
) : BottomSheetContent
