/*
 * Holds the service-area polygon and its weekday and weekend operating hours for the info sheet.
 * fromServiceArea copies them field by field from a DrtArea.
 */
package no.calvadex.app.feature.travel.drt.info

import com.mapbox.geojson.Polygon
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.drt.model.OperatingHours

internal data class DemandResponsiveTransportServiceAreaViewState(
    val area: Polygon,
    val weekdays: OperatingHours,
    val weekends: OperatingHours,
) {
    companion object {
        /**
         * The view model calls this once, at construction, to seed its state.
         */
        fun fromServiceArea(serviceArea: DrtArea): DemandResponsiveTransportServiceAreaViewState {
            return DemandResponsiveTransportServiceAreaViewState(
                area = serviceArea.area,
                weekdays = serviceArea.weekdays,
                weekends = serviceArea.weekends,
            )
        }
    }
}
