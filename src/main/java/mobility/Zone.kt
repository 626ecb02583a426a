/*
 * Converts zones between the API's zone names and a local enum in both directions, and the two
 * functions undo each other for all five constants.
 */
package mobility

import no.calvadex.lib.api.operations.type.MobilityZoneName

enum class Zone {
    Asker,
    Baerum,
    Oslo,
    Bergen,
    Unknown,
    ;

    companion object {
        /**
         * The when lists every API value and has no else branch, so a new API zone must be mapped
         * here before this compiles.
         */
        fun fromZoneName(zoneName: MobilityZoneName): Zone {
            return when (zoneName) {
                MobilityZoneName.OSLO -> Oslo
                MobilityZoneName.ASKER -> Asker
                MobilityZoneName.BAERUM -> Baerum
                MobilityZoneName.BERGEN -> Bergen
                MobilityZoneName.UNKNOWN__ -> Unknown
            }
        }

        /**
         * For example, toZoneName(Bergen) gives BERGEN, and fromZoneName(BERGEN) gives Bergen
         * again; Unknown and UNKNOWN__ pair up the same way.
         */
        fun toZoneName(zone: Zone): MobilityZoneName {
            return when (zone) {
                Asker -> MobilityZoneName.ASKER
                Baerum -> MobilityZoneName.BAERUM
                Oslo -> MobilityZoneName.OSLO
                Bergen -> MobilityZoneName.BERGEN
                Unknown -> MobilityZoneName.UNKNOWN__
            }
        }
    }
}
