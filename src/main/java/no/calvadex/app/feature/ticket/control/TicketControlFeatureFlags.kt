package no.calvadex.app.feature.ticket.control

import no.calvadex.lib.data.flags.FeatureFlagRepository

@E9.p_2
class TicketControlFeatureFlags(
    featureFlagClient: FeatureFlagRepository
) {
    /**
     * Read once at construction, so later flag changes don't affect this instance.
     */
    private val enabled = isComposeTicketInspectionEnabled(featureFlagClient)

    fun isEnabled(): Boolean = enabled
}
