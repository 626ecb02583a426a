/*
 * Builds the Pride parade event for the map, behind a feature flag, and returns it through the
 * Loader contract. loadData checks the flag first. It then resolves every user-facing text through
 * the resource provider and combines those texts with hard-coded geometry: a parade line with
 * named start and end points, and a fenced area with a tooltip. No state is kept between calls, so
 * each call repeats the flag check and the string lookups and builds a fresh PublicEvent.
 */
package app.publicevent2

import app.fetch.Loader
import app.fetch.NamedLocation
import app.fetch.PublicEvent
import app.fetch.PublicEventArea
import app.fetch.PublicEventLine
import app.fetch.PublicEventMoreInformation
import location2.GeoPoint
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import java.time.LocalDateTime
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.publicevent.PublicEventType

/**
 * Both dependencies are only read and the class holds no other state, so one instance can serve
 * repeated loads.
 */
class OsloPrideEventSource(
    private val resourceProvider: ResourceProvider,
    private val featureFlagClient: FeatureFlagRepository,
) : Loader {
    /**
     * Returns null when the event is switched off and a fully populated event otherwise.
     * eventStart and eventEnd are LocalDateTime values, 12:00 and 15:00 on the same day, with no
     * zone or offset, so any conversion to an instant depends on the zone the consumer applies.
     */
    override suspend fun loadData(): PublicEvent? {
        // The flag check comes first, so a disabled event returns before any resource is read; the
        // key is a string literal and must match the flag's configured name exactly.
        if (!featureFlagClient.isEnabled("public-event-oslo-pride-parade")) {
            // Nothing else in the method returns null, so null means only that the flag is off.
            return null
        }
        // The title, like every other text in the event, is looked up through the resource
        // provider on each call and is not cached.
        val title = resourceProvider.getString(AppResources.StringIds.prideEventTitle)
        // labelResId maps PRIDE to its own label resource.
        val type = PublicEventType.PRIDE

        // Holds six strings in order: five tag texts, then the area name. The area name is
        // therefore looked up twice, once here and once for the area tooltip. The list is passed
        // as the event's locations, so its order here is the order the event carries.
        val tags =
            listOf(
                resourceProvider.getString(AppResources.StringIds.prideEventFirstTag),
                resourceProvider.getString(AppResources.StringIds.prideEventSecondTag),
                resourceProvider.getString(AppResources.StringIds.prideEventThirdTag),
                resourceProvider.getString(AppResources.StringIds.prideEventFourthTag),
                resourceProvider.getString(AppResources.StringIds.prideEventFifthTag),
                resourceProvider.getString(AppResources.StringIds.prideEventAreaName),
            )

        // The polyline starts at exactly the start coordinates and ends at exactly the end
        // coordinates, so the line meets both named points. Changing an endpoint means editing
        // both the NamedLocation and the matching polyline entry. GeoPoint takes named latitude
        // and longitude, but Mapbox Point.fromLngLat takes longitude first, so a coordinate copied
        // between them must be swapped. The area ring repeats its first point as its last, as
        // GeoJSON requires for a closed ring. Its single inner list is the outer boundary, with no
        // holes.
        return PublicEvent(
            title = title,
            type = type,
            line =
                PublicEventLine(
                    start =
                        NamedLocation(
                            title = resourceProvider.getString(AppResources.StringIds.prideRouteStartName),
                            location = GeoPoint(latitude = 59.912063, longitude = 10.765837),
                        ),
                    end =
                        NamedLocation(
                            title = resourceProvider.getString(AppResources.StringIds.prideRouteEndName),
                            location = GeoPoint(latitude = 59.911369, longitude = 10.733904),
                        ),
                    // Parade route from start to end
                    polyline =
                        listOf(
                            GeoPoint(latitude = 59.912063, longitude = 10.765837),
                            GeoPoint(latitude = 59.91257, longitude = 10.763468),
                            GeoPoint(latitude = 59.913289, longitude = 10.759137),
                            GeoPoint(latitude = 59.913667, longitude = 10.756798),
                            GeoPoint(latitude = 59.913705, longitude = 10.756149),
                            GeoPoint(latitude = 59.913357, longitude = 10.75378),
                            GeoPoint(latitude = 59.91279, longitude = 10.751064),
                            GeoPoint(latitude = 59.912676, longitude = 10.751094),
                            GeoPoint(latitude = 59.912582, longitude = 10.751038),
                            GeoPoint(latitude = 59.912496, longitude = 10.750951),
                            GeoPoint(latitude = 59.912315, longitude = 10.750785),
                            GeoPoint(latitude = 59.912457, longitude = 10.748453),
                            GeoPoint(latitude = 59.912482, longitude = 10.74836),
                            GeoPoint(latitude = 59.912528, longitude = 10.748288),
                            GeoPoint(latitude = 59.91261, longitude = 10.748191),
                            GeoPoint(latitude = 59.912695, longitude = 10.748091),
                            GeoPoint(latitude = 59.912759, longitude = 10.747955),
                            GeoPoint(latitude = 59.912863, longitude = 10.747541),
                            GeoPoint(latitude = 59.912945, longitude = 10.747138),
                            GeoPoint(latitude = 59.912975, longitude = 10.746885),
                            GeoPoint(latitude = 59.912982, longitude = 10.746754),
                            GeoPoint(latitude = 59.912977, longitude = 10.74659),
                            GeoPoint(latitude = 59.912953, longitude = 10.746488),
                            GeoPoint(latitude = 59.912915, longitude = 10.746404),
                            GeoPoint(latitude = 59.912842, longitude = 10.746274),
                            GeoPoint(latitude = 59.912761, longitude = 10.746182),
                            GeoPoint(latitude = 59.912729, longitude = 10.746154),
                            GeoPoint(latitude = 59.912773, longitude = 10.7461),
                            GeoPoint(latitude = 59.912801, longitude = 10.746068),
                            GeoPoint(latitude = 59.912834, longitude = 10.746017),
                            GeoPoint(latitude = 59.91292, longitude = 10.745762),
                            GeoPoint(latitude = 59.913083, longitude = 10.745303),
                            GeoPoint(latitude = 59.913233, longitude = 10.744823),
                            GeoPoint(latitude = 59.913395, longitude = 10.744398),
                            GeoPoint(latitude = 59.913555, longitude = 10.743987),
                            GeoPoint(latitude = 59.91372, longitude = 10.743557),
                            GeoPoint(latitude = 59.914033, longitude = 10.74265),
                            GeoPoint(latitude = 59.914279, longitude = 10.741919),
                            GeoPoint(latitude = 59.914368, longitude = 10.741664),
                            GeoPoint(latitude = 59.91446, longitude = 10.741435),
                            GeoPoint(latitude = 59.914581, longitude = 10.741115),
                            GeoPoint(latitude = 59.914704, longitude = 10.740744),
                            GeoPoint(latitude = 59.914911, longitude = 10.740045),
                            GeoPoint(latitude = 59.913805, longitude = 10.738817),
                            GeoPoint(latitude = 59.914567, longitude = 10.736229),
                            GeoPoint(latitude = 59.913132, longitude = 10.73475),
                            GeoPoint(latitude = 59.912951, longitude = 10.734553),
                            GeoPoint(latitude = 59.91298, longitude = 10.734241),
                            GeoPoint(latitude = 59.912974, longitude = 10.734106),
                            GeoPoint(latitude = 59.912914, longitude = 10.733886),
                            GeoPoint(latitude = 59.912756, longitude = 10.733698),
                            GeoPoint(latitude = 59.912626, longitude = 10.733578),
                            GeoPoint(latitude = 59.912595, longitude = 10.733517),
                            GeoPoint(latitude = 59.912601, longitude = 10.733366),
                            GeoPoint(latitude = 59.912701, longitude = 10.732198),
                            GeoPoint(latitude = 59.912582, longitude = 10.731796),
                            GeoPoint(latitude = 59.911956, longitude = 10.73125),
                            GeoPoint(latitude = 59.911369, longitude = 10.733904),
                        ),
                ),
            area =
                PublicEventArea(
                    tooltip =
                        NamedLocation(
                            title = resourceProvider.getString(AppResources.StringIds.prideEventAreaName),
                            location = GeoPoint(latitude = 59.91003, longitude = 10.73596),
                        ),
                    polygon =
                        Polygon.fromLngLats(
                            listOf(
                                listOf(
                                    Point.fromLngLat(10.735099, 59.910970),
                                    Point.fromLngLat(10.734591, 59.910571),
                                    Point.fromLngLat(10.734756, 59.909981),
                                    Point.fromLngLat(10.734897, 59.909994),
                                    Point.fromLngLat(10.734989, 59.909834),
                                    Point.fromLngLat(10.735405, 59.909794),
                                    Point.fromLngLat(10.735552, 59.909662),
                                    Point.fromLngLat(10.736152, 59.909723),
                                    Point.fromLngLat(10.736213, 59.909868),
                                    Point.fromLngLat(10.736556, 59.909972),
                                    Point.fromLngLat(10.736783, 59.909650),
                                    Point.fromLngLat(10.737095, 59.909702),
                                    Point.fromLngLat(10.737768, 59.909521),
                                    Point.fromLngLat(10.738417, 59.910205),
                                    Point.fromLngLat(10.735099, 59.910970),
                                ),
                            ),
                        ),
                ),
            // The event's summary and description (prideEventSummary, prideEventDescription) have no
            // field in PublicEvent, and the event names no more-information link.
            moreInformation = PublicEventMoreInformation(title = "", url = ""),
            locations = tags,
            eventStart =
                LocalDateTime.of(
                    2025,
                    6,
                    28,
                    12,
                    0,
                    0,
                ),
            eventEnd =
                LocalDateTime.of(
                    2025,
                    6,
                    28,
                    15,
                    0,
                    0,
                ),
        )
    }
}
