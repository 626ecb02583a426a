package app.graphql

import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import app.graphql.GetDemandResponsiveTransportServiceAreasQuery

data class DemandResponsiveTransportServiceAreas(
    val serviceAreas: List<DemandResponsiveTransportServiceArea>,
) {
    companion object {
        fun fromResponse(data: GetDemandResponsiveTransportServiceAreasQuery.Data): DemandResponsiveTransportServiceAreas {
            // One area per response item, in order; the decoded polyline becomes the polygon's
            // only ring, with no holes.
            val serviceAreas =
                data.serviceAreas.map { item ->
                    val serviceArea = item.serviceArea
                    // Polyline is encoded with precision 5
                    val area = Polygon.fromLngLats(listOf(PolylineUtils.decode(serviceArea.polyline, 5)))
                    val name = serviceArea.name
                    // Weekday hours come from the first bound's coordinates, weekend hours from
                    // the last bound's.
                    val weekdaysFirst = serviceArea.bounds.first
                    val weekdaysLast = serviceArea.bounds.last
                    val weekdays =
                        OpeningHours.fromCoordinates(weekdaysFirst.latitude, weekdaysFirst.longitude)
                    val weekends =
                        OpeningHours.fromCoordinates(weekdaysLast.latitude, weekdaysLast.longitude)
                    DemandResponsiveTransportServiceArea(area, name, weekdays, weekends)
                }
            return DemandResponsiveTransportServiceAreas(serviceAreas)
        }
    }
}
