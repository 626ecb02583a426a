/*
 * Wraps one DrtArea as bottom sheet content, so a sheet can show that service area.
 */
package no.calvadex.app.feature.travel.drt.info

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.lib.data.drt.model.DrtArea

internal data class DemandResponsiveTransportServiceAreaFeatureFlow(
    val serviceArea: DrtArea,
) : BottomSheetContent
