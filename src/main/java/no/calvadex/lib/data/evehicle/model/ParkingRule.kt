/*
 * Maps the API's parking mode for a mobility zone, which may be null, to a local parking rule.
 */
package no.calvadex.lib.data.evehicle.model

import no.calvadex.lib.api.operations.type.MobilityZoneParkingMode

enum class ParkingRule {
    ParkingAnywhere, MandatoryParking, Unknown;

    companion object {
        /**
         * A null mode or any other mode falls back to Unknown.
         */
        fun fromApiType(apiType: MobilityZoneParkingMode?): ParkingRule =
            when (apiType) {
                MobilityZoneParkingMode.MANDATORY_PARKING -> MandatoryParking
                MobilityZoneParkingMode.PARKING_ANYWHERE -> ParkingAnywhere
                else -> Unknown
            }
    }
}
