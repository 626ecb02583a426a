/*
 * Converts between the app's integration level and the API's MobilityServiceIntegrationType in
 * both directions. The mapping is one-to-one, so NONE and UNKNOWN__ turn into each other on a
 * round trip. Both when expressions are exhaustive, so a new constant on either enum stops
 * compilation until it is mapped.
 */
package app.fentetix

import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType

@Serializable
enum class IntegrationLevel {
  NONE,
  DEEP_LINK,
  FULL,
  ;

  companion object {
    fun fromApi(mobilityServiceIntegrationType: MobilityServiceIntegrationType): IntegrationLevel =
      when (mobilityServiceIntegrationType) {
        MobilityServiceIntegrationType.FULL_INTEGRATION -> FULL
        MobilityServiceIntegrationType.DEEP_LINK -> DEEP_LINK
        MobilityServiceIntegrationType.UNKNOWN__ -> NONE
      }

    fun toApi(integrationLevel: IntegrationLevel): MobilityServiceIntegrationType =
      when (integrationLevel) {
        NONE -> MobilityServiceIntegrationType.UNKNOWN__
        DEEP_LINK -> MobilityServiceIntegrationType.DEEP_LINK
        FULL -> MobilityServiceIntegrationType.FULL_INTEGRATION
      }
  }
}
