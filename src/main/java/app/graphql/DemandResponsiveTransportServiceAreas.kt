/*
 * Converts the GraphQL service-areas query result into a list of
 * DemandResponsiveTransportServiceArea values, one per response item, keeping the response order.
 * Each item's encoded polyline is decoded into a Polygon, and its weekday and weekend from/to
 * strings are parsed into OperatingHours.
 */
package app.graphql

import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import app.graphql.GetDemandResponsiveTransportServiceAreasQuery
import no.calvadex.lib.data.drt.model.OperatingHours

data class DemandResponsiveTransportServiceAreas(
    val serviceAreas: List<DemandResponsiveTransportServiceArea>,
) {
    companion object {
        fun fromResponse(data: GetDemandResponsiveTransportServiceAreasQuery.Data): DemandResponsiveTransportServiceAreas {
            val serviceAreas =
                data.demandResponsiveTransportServiceAreas.map { item ->
                    val serviceArea = item.demandResponsiveTransportServiceArea
                    // Polyline is encoded with precision 5
                    val area = Polygon.fromLngLats(listOf(PolylineUtils.decode(serviceArea.area, 5)))
                    val name = serviceArea.name
                    val weekdays =
                        OperatingHours.fromStrings(serviceArea.openingHours.weekdays.from, serviceArea.openingHours.weekdays.to)
                    // The response field is named weekend, and it fills the model's weekends
                    // property.
                    val weekends =
                        OperatingHours.fromStrings(serviceArea.openingHours.weekend.from, serviceArea.openingHours.weekend.to)
                    DemandResponsiveTransportServiceArea(area, name, weekdays, weekends)
                }
            return DemandResponsiveTransportServiceAreas(serviceAreas)
        }
    }
}
