/*
 * Carries the fare zones for a zone offer; toZone and mainTicketZones may be null, the other
 * fields must be given.
 */
package no.calvadex.app.feature.tickettab.purchase

import productfilter.model.FareZoneId
import no.calvadex.lib.data.zone.ZoneV2

data class ZoneOfferInput(
    val fromZone: FareZoneId,
    val toZone: FareZoneId?,
    val zoneList: List<FareZoneId>,
    val mainTicketZones: List<ZoneV2>?,
)
