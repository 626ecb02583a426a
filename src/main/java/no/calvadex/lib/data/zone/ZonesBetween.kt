/*
 * Holds the zones between a start zone and an end zone as a list of route alternatives, each with
 * its payable distance. fromApiModel builds the whole structure from one GraphQL fragment.
 */
package no.calvadex.lib.data.zone

import app.fragments.ZoneBetweenFragment

data class ZonesBetween(
    val fromZone: ZoneV2,
    val toZone: ZoneV2,
    val alternatives: List<ZonesBetweenAlternative>
) {
    companion object {
        /**
         * Every zone goes through ZoneV2.fromFragment. Alternatives keep the API order, and
         * each route keeps its zone order.
         */
        fun fromApiModel(model: ZoneBetweenFragment) = ZonesBetween(
            fromZone = ZoneV2.fromFragment(model.fromZone.zoneFragmentV2),
            toZone = ZoneV2.fromFragment(model.toZone.zoneFragmentV2),
            alternatives = model.alternatives.map {
                // An empty alternatives list from the API stays empty here, and so does an empty
                // route.
                ZonesBetweenAlternative(
                    payableDistance = it.payableDistance,
                    route = it.route.map { z -> ZoneV2.fromFragment(z.zoneFragmentV2) }
                )
            }
        )
    }

    override fun toString(): String {
        // Each alternative in the list is printed through ZonesBetweenAlternative's own toString.
        return "ZonesBetween(fromZone=$fromZone, toZone=$toZone, alternatives=$alternatives)"
    }
}
