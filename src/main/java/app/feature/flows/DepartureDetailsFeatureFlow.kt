/*
 * Bundles a departure's details, the optionally selected departure id and operational date, and a
 * quay id with its optional capacity as bottom-sheet content.
 */
package app.feature.flows

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.lib.data.vehicle.QuayCapacity
import travel.model.DepartureDetails

data class DepartureDetailsFeatureFlow(
    val departureDetails: DepartureDetails,
    val selectedDepartureId: String?,
    val selectedDepartureOperationalDate: String?,
    val quayId: String,
    val quayCapacity: QuayCapacity?,
) : BottomSheetContent
