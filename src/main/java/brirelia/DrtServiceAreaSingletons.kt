/*
 * Builds a fixed composable that shows the service-area main content from hard-coded data, with an
 * empty handler for read more.
 */
package brirelia

import androidx.compose.runtime.Composable
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import java.time.LocalTime
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewState
import no.calvadex.lib.data.drt.model.OperatingHours

internal object DrtServiceAreaSingletons {
    /**
     * Each composition builds a one-point ring at longitude 10, latitude 10, weekday hours 11:00
     * to 17:00, and weekend hours 15:00 to 01:00, where closing comes before opening on the clock.
     */
    val contentLambda: @Composable () -> Unit = {
        val polygon = Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(10.0, 10.0))))
        val weekdayOpeningHours = OperatingHours(
            LocalTime.parse("11:00"),
            LocalTime.parse("17:00"),
        )
        val weekEndOpeningHours = OperatingHours(
            LocalTime.parse("15:00"),
            LocalTime.parse("01:00"),
        )
        val servicePeriod = DemandResponsiveTransportServiceAreaViewState(
            polygon,
            weekdayOpeningHours,
            weekEndOpeningHours,
        )

        DemandResponsiveTransportServiceAreaMainContent(
            state = servicePeriod,
            onClickReadMore = {},
        )
    }
}
