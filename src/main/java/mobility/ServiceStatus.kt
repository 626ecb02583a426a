/*
 * Maps the API's mobility service status onto a local enum, with exactly one constant for each API
 * value.
 */
package mobility

import no.calvadex.lib.api.operations.type.MobilityServiceStatus

enum class ServiceStatus {
    LimitedService,
    NormalService,
    TemporarilyUnavailable,
    Unknown,
    ;

    companion object {
        /**
         * The when has no else branch, so it covers every API value and a new value must be added
         * here before this compiles.
         */
        fun fromServiceStatus(serviceStatus: MobilityServiceStatus): ServiceStatus {
            return when (serviceStatus) {
                MobilityServiceStatus.LIMITED_SERVICE -> LimitedService
                MobilityServiceStatus.NORMAL_SERVICE -> NormalService
                MobilityServiceStatus.TEMPORARILY_UNAVAILABLE -> TemporarilyUnavailable
                MobilityServiceStatus.UNKNOWN__ -> Unknown
            }
        }
    }
}
