/*
 * Models one vendor's mobility zone: its zone types, its parking rule, and its geometry kept as an
 * unparsed string.
 */
package no.calvadex.lib.data.evehicle.model

import app.graphql.MobilityZonesQuery

data class EVehicleZone(
    val id: String,
    val vendor: Vendor,
    val types: Set<EVehicleZoneType>,
    val polygon: String,
    val parkingMode: ParkingRule
) {

    companion object {

        /**
         * Builds one zone per query entry, in query order; an empty result gives an empty list.
         */
        fun fromZoneList(apiModel: MobilityZonesQuery.Data): List<EVehicleZone> {
            return apiModel.mobilityZones_v3.map {
                EVehicleZone(
                    id = it.id,
                    vendor = Vendor.fromApiType(it.vendor),
                    types = EVehicleZoneType.fromScooterZone(it),
                    polygon = it.geometry,
                    parkingMode = ParkingRule.fromApiType(it.parkingMode)
                )
            }
        }
    }
}
