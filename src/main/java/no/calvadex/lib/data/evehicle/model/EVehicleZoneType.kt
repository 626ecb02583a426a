/*
 * Defines the zone categories shown for e-vehicles, each with a string code. It also derives the
 * set of categories that apply to one mobility zone from that zone's constraints and type.
 */
package no.calvadex.lib.data.evehicle.model

import android.os.Parcelable
import app.graphql.MobilityZonesQuery
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.MobilityZoneConstraint
import no.calvadex.lib.api.operations.type.MobilityZoneType

@Serializable
@Parcelize
enum class EVehicleZoneType(val code: String) : Parcelable {
    Parking("PARKING"),
    NoParking("NO_PARKING"),
    NoRiding("NO_RIDING"),
    SpeedReduction("SPEED_REDUCTION"),
    BusinessZone("BUSINESS_ZONE"),
    NoOperationArea("NOT_AREA_OF_OPERATION"),
    Unknown("UNKNOWN"),
    ;

    companion object {
        /**
         * One zone can map to several categories: for example, a parking-type zone with a
         * speed-reduction constraint yields {SpeedReduction, Parking}. A zone with no matching
         * constraint or type gives an empty set, and this function never returns NoOperationArea
         * or Unknown.
         */
        fun fromScooterZone(scooterZone: MobilityZonesQuery.MobilityZones_v3): Set<EVehicleZoneType> {
            return buildList {
                if (scooterZone.constraints.contains(MobilityZoneConstraint.NO_PARKING)) {
                    add(NoParking)
                }
                if (scooterZone.constraints.contains(MobilityZoneConstraint.SPEED_REDUCTION)) {
                    add(SpeedReduction)
                }
                if (scooterZone.constraints.contains(MobilityZoneConstraint.NO_RIDING)) add(NoRiding)

                if (scooterZone.type == MobilityZoneType.PARKING) add(Parking)

                if (scooterZone.type == MobilityZoneType.BUSINESS) add(BusinessZone)
            }.toSet()
        }
    }
}
