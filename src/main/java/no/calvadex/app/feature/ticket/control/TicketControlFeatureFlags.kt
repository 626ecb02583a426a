/*
 * Reads the compose ticket inspection flag once, when the single instance is built, so later
 * changes are not picked up.
 */
package no.calvadex.app.feature.ticket.control

import org.koin.core.annotation.Single
import no.calvadex.lib.data.flags.FeatureFlagRepository

@Single
class TicketControlFeatureFlags(
    featureFlagClient: FeatureFlagRepository
) {
    private val enabled = featureFlagClient.isComposeTicketInspectionEnabled()

    fun isEnabled(): Boolean = enabled
}
