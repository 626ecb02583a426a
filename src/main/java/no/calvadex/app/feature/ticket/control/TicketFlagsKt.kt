/*
 * Adds a repository check for the compose ticket inspection feature flag.
 */
package no.calvadex.app.feature.ticket.control

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isComposeTicketInspectionEnabled(): Boolean = isEnabled("android-compose-ticket-inspection")
