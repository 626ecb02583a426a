/*
 * Builds preview data for the travel details screen. The two sample builders assemble a Leg from
 * JourneyStop values whose times are offsets from LocalDateTime.now(). They take their colors from
 * the private resolveModeColors and whiteColors helpers, which modeColors and defaultColors expose
 * to the module. Times are read when a builder runs, so each call returns different timestamps.
 */
package no.calvadex.app.feature.travel.details

import java.time.LocalDateTime
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.zone.ZoneV2
import location2.GeoPoint
import travel.model.Boarding
import travel.model.ThemeColor
import travel.model.DepartureStatus
import travel.model.Interchange
import travel.model.JourneyStop
import travel.model.Leg
import travel.model.TimeRange
import travel.model.TransportMode
import travel.model.TransportModeDetails

/** Mode colors for preview (light + dark) */
internal fun modeColors(mode: TransportMode): ThemeColor = resolveModeColors(mode)

/** White colors */
internal fun defaultColors(): ThemeColor = whiteColors()

// Resolves a transport mode to its light and dark colors.
private fun resolveModeColors(mode: TransportMode): ThemeColor = when (mode) {
    TransportMode.Bus -> ThemeColor(light = "#E60000", dark = "#D30204")
    TransportMode.Tram -> ThemeColor(light = "#0B91EF", dark = "#ff0989e3")
    TransportMode.Boat -> ThemeColor(light = "#682C88", dark = "#873DB2")
    TransportMode.Metro -> ThemeColor(light = "#EC700C", dark = "#E16B0C")
    TransportMode.Train, TransportMode.Cableway -> ThemeColor(light = "#003087", dark = "#0A4FCB")
    // These modes get the same pair as the else branch, so dropping them from this branch would
    // not change any result.
    TransportMode.Bicycle, TransportMode.Airplane, TransportMode.Unknown -> ThemeColor(light = "#757575", dark = "#757575")
    else -> ThemeColor(light = "#757575", dark = "#757575")
}

/**
 * Light and dark hold the same value, so text drawn with it looks the same in both themes.
 */
private fun whiteColors(): ThemeColor = ThemeColor(light = "#ffffffff", dark = "#ffffffff")

/**
 * Builds a tram Leg with Grønland and Nationaltheatret as its end stops and one intermediate stop,
 * Kvadraturen.
 */
fun tramTripSample(): Leg {
    val modeDetailsMock: TransportModeDetails = TransportModeDetails(
        transportMode = TransportMode.Bus,
        color = resolveModeColors(TransportMode.Bus),
        textColor = whiteColors(),
    )

    val footGeometry: List<GeoPoint> = listOf()

    // Each LocalDateTime.now() call reads the clock on its own, so the two ends of one TimeRange
    // can differ by a tiny amount rather than being exactly equal.
    val fromStopGrønland =
        JourneyStop(
            "NSR:StopPlace:6488",
            "Grønland",
            "Retning sentrum",
            "2",
            TimeRange(LocalDateTime.now().plusMinutes(10), LocalDateTime.now().plusMinutes(10)),
            TimeRange(LocalDateTime.now().plusMinutes(8), LocalDateTime.now().plusMinutes(8)),
            GeoPoint(59.912830, 10.760180),
            ZoneV2("RUT:FareZone:4", "1"),
            Boarding.None,
            null,
            DepartureStatus.Realtime,
            0,
        )

    // Uses the same fare zone as the start stop, so the sample leg stays within one zone.
    val toStopNationaltheatret = JourneyStop(
        "NSR:StopPlace:58404",
        "Nationaltheatret",
        "i Stortingsgata",
        "A",
        TimeRange(LocalDateTime.now().plusMinutes(10), LocalDateTime.now().plusMinutes(10)),
        TimeRange(LocalDateTime.now().plusMinutes(8), LocalDateTime.now().plusMinutes(8)),
        GeoPoint(59.914791, 10.732886),
        ZoneV2("RUT:FareZone:4", "1"),
        Boarding.None,
        null,
        DepartureStatus.Realtime,
        0,
    )

    val pathGeometry: List<GeoPoint> = listOf()

    // Every Leg argument is positional, so if Leg's parameters are reordered and the types still
    // match, this call keeps compiling but fills the wrong fields.
    return Leg(
        1617,
        1785,
        "30",
        resolveModeColors(TransportMode.Tram),
        "Jernbanetorget",
        modeDetailsMock,
        footGeometry,
        false,
        fromStopGrønland,
        toStopNationaltheatret,
        listOf(
            JourneyStop(
                "",
                "Kvadraturen",
                "Kvadraturen",
                "20",
                TimeRange(LocalDateTime.now().plusMinutes(10), LocalDateTime.now().plusMinutes(10)),
                TimeRange(LocalDateTime.now().plusMinutes(16), LocalDateTime.now().plusMinutes(16)),
                GeoPoint(59.914791, 10.732886),
                null,
                Boarding.All,
                null,
                DepartureStatus.Realtime,
                0,
            )
        ),
        listOf(),
        true,
        2500,
        false,
        null,
        null,
        null,
        "serviceJounrey1",
        null,
        QuayCapacity.create("Quay1"),
        "lineId1",
        DepartureStatus.Realtime,
        pathGeometry,
        false,
        null,
    )
}

/**
 * Builds a walking Leg between the same two stops as the tram sample, leaving out the line, route
 * and intermediate stops.
 */
fun footTripSample(): Leg {
    // Foot has no branch of its own in resolveModeColors, so it gets the else pair.
    val colors = resolveModeColors(TransportMode.Foot)

    val modeDetails: TransportModeDetails = TransportModeDetails(
        transportMode = TransportMode.Foot,
        color = colors,
        textColor = whiteColors(),
    )

    // Unlike the tram sample, each TimeRange leaves its first value null and sets only the second.
    val fromStopGrønland = JourneyStop(
        "NSR:StopPlace:6488",
        "Grønland",
        "Retning sentrum",
        "2",
        TimeRange(null, LocalDateTime.now().plusMinutes(10)),
        TimeRange(null, LocalDateTime.now().plusMinutes(8)),
        GeoPoint(59.912830, 10.760180),
        ZoneV2("RUT:FareZone:4", "1"),
        Boarding.None,
        null,
        DepartureStatus.Realtime,
        0,
    )

    val toStopNationaltheatret = JourneyStop(
        "NSR:StopPlace:58404",
        "Nationaltheatret",
        "i Stortingsgata",
        "A",
        TimeRange(null, LocalDateTime.now().plusMinutes(10)),
        TimeRange(null, LocalDateTime.now().plusMinutes(8)),
        GeoPoint(59.914791, 10.732886),
        ZoneV2("RUT:FareZone:4", "1"),
        Boarding.None,
        null,
        DepartureStatus.Realtime,
        0,
    )

    val pathGeometry: List<GeoPoint> = listOf()

    // Interchange info gets a title and an empty second string, and is passed as the last Leg
    // argument.
    val interchangeInfo = Interchange("Interchange title", "")
    // Most optional fields are null and the lists are empty. The flag just before interchangeInfo
    // is true here, while the tram sample passes false.
    return Leg(
        1617,
        1785,
        null,
        null,
        null,
        modeDetails,
        emptyList(),
        false,
        fromStopGrønland,
        toStopNationaltheatret,
        emptyList(),
        emptyList(),
        true,
        2500,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        DepartureStatus.Realtime,
        pathGeometry,
        true,
        interchangeInfo,
    )
}
