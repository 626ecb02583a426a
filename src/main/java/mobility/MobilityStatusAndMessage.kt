/*
 * Pairs a service status with a status message that cannot be null.
 */
package mobility

data class MobilityStatusAndMessage(
    val status: ServiceStatus,
    val statusMessage: String
)
