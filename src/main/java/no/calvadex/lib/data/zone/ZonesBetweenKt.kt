package no.calvadex.lib.data.zone

import productfilter.model.FareZoneId

/**
 * Keeps only the zone ids, wrapped as FareZoneId, so zone names do not reach the productfilter
 * model.
 */
fun ZonesBetween.toZonesBetweenDto(): productfilter.ZonesBetween {
    val fromZoneId = FareZoneId(fromZone.id)
    return productfilter.ZonesBetween(
        fromZone = fromZoneId,
        toZone = FareZoneId(toZone.id),
        alternatives = alternatives.map {
            it.toAlternativeDto()
        }
    )
}

fun ZonesBetweenAlternative.toAlternativeDto(): productfilter.ZonesBetweenAlternative {
    val payableDistance: Int = payableDistance
    return productfilter.ZonesBetweenAlternative(
        _payableDistance = payableDistance,
        _route = route.map { zoneV2 -> FareZoneId(zoneV2.id) }
    )
}

/**
 * Uses the same per-item mapping as toZonesBetweenDto and keeps the order.
 */
fun List<ZonesBetweenAlternative>.toAlternativeDtos(): List<productfilter.ZonesBetweenAlternative> =
    map { it.toAlternativeDto() }
