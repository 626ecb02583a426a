/*
 * Carries everything one row of a journey's stop list shows: stop text, timings, colour status for
 * the line segments above and below the stop, first and last flags, location, quay details and
 * departure status.
 */
package no.calvadex.app.feature.departures.details.journeystops

import java.time.LocalDateTime
import no.calvadex.lib.data.vehicle.QuayCapacity
import location2.GeoPoint
import travel.model.ThemeColor
import travel.model.DepartureStatus

/**
 * JourneyStopLine uses isFirstStop and isLastStop to round the line's ends, and lineColor for the
 * icon tint.
 */
data class JourneyStopListItem(
    val id: String,
    val departureTime: String,
    val stopName: String,
    val lineColour: ThemeColor,
    val icon: Int,
    val upperLineColourStatus: JourneyStopTiming,
    val lowerLineColourStatus: JourneyStopTiming,
    val isFirstStop: Boolean,
    val isLastStop: Boolean,
    val location: GeoPoint,
    val quayId: String?,
    val capacity: QuayCapacity?,
    val aimedDeparture: LocalDateTime?,
    val originalDepartureTimeText: String?,
    val boardingInfo: String?,
    val stopType: JourneyStopState,
    val state: DepartureStatus,
    val lineColor: ThemeColor? = null,
    val contentDescription: String,
)
