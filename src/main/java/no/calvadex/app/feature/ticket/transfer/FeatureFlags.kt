/*
 * Defines the feature-flag check that allows a ticket to be moved together with its supplementary
 * ticket.
 */
package no.calvadex.app.feature.ticket.transfer

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isSupplementaryTicketsEnabled() = this.isEnabled("allow-to-move-supplementary-tickets")
