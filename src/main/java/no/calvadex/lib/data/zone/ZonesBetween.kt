package no.calvadex.lib.data.zone

import app.fragments.ZoneBetweenFragment

data class ZonesBetween(
    val fromZone: ZoneV2,
    val toZone: ZoneV2,
    val alternatives: List<ZonesBetweenAlternative>
) {
    companion object {
        /**
         * Every zone goes through ZoneV2.fromZoneFragment. Alternatives keep the API order, and
         * each route keeps its zone order.
         */
        fun fromApiModel(model: ZoneBetweenFragment) = ZonesBetween(
            fromZone = ZoneV2.fromZoneFragment(model.fromZone.zoneFragmentValue),
            toZone = ZoneV2.fromZoneFragment(model.toZone.zoneFragmentValue),
            alternatives = model.alternativesValue.map {
                // An empty route from the API gives an empty route list.
                ZonesBetweenAlternative(
                    payableDistance = it.payableDistanceValue,
                    route = it.routeValue.map { z -> ZoneV2.fromZoneFragment(z.zoneFragmentValue) }
                )
            }
        )
    }

    override fun toString(): String {
        return "ZonesBetween(fromZone=$fromZone, toZone=$toZone, alternatives=$alternatives)"
    }
}
