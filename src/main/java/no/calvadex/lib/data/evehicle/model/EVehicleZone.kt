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
         * Gives one zone per API zone, in the same order. The vendor id string goes through
         * fromRawValue, so an unmatched id gives Unknown.
         */
        fun fromZoneList(apiModel: MobilityZonesQuery.MobilityZonesData): List<EVehicleZone> {
            return apiModel.zones.map {
                EVehicleZone(
                    id = it.identifier,
                    vendor = Vendor.fromRawValue(it.vendor.id),
                    types = EVehicleZoneType.fromMobilityZone(it),
                    polygon = it.geometryText,
                    parkingMode = ParkingRule.fromApi(it.parkingMode)
                )
            }
        }
    }
}
