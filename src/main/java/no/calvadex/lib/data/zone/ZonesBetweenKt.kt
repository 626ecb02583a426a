/*
 * Extension functions turn zone models into productfilter DTOs. Each ZoneV2 becomes a FareZoneId
 * built from its id, and list order is kept.
 */
package no.calvadex.lib.data.zone

import productfilter.model.FareZoneId

fun ZonesBetween.toZonesBetweenDto(): productfilter.model.ZonesBetween {
    val fromZoneId = FareZoneId(fromZone.id)
    return productfilter.model.ZonesBetween(
        fromZone = fromZoneId,
        toZone = FareZoneId(toZone.id),
        alternatives = alternatives.map {
            it.toAlternativeDto()
        }
    )
}

fun ZonesBetweenAlternative.toAlternativeDto(): productfilter.model.ZonesBetweenAlternative {
    // Only each zone's id is carried over. The payable distance is copied unchanged.
    return productfilter.model.ZonesBetweenAlternative(
        payableDistance = payableDistance,
        route = route.map { zoneV2 -> FareZoneId(zoneV2.id) }
    )
}

/**
 * Uses the same toAlternativeDto as toZonesBetweenDto, so both give the same alternative lists.
 */
fun List<ZonesBetweenAlternative>.toAlternativeDtos(): List<productfilter.model.ZonesBetweenAlternative> =
    map { it.toAlternativeDto() }
