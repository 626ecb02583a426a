/*
 * Exposes ticket-related feature toggles as read-only extension properties on
 * FeatureFlagRepository, each reading one fixed flag key through isEnabled whenever it is
 * accessed.
 */
package no.calvadex.lib.data.ticketV2

import no.calvadex.lib.data.flags.FeatureFlagRepository

val FeatureFlagRepository.isTicketPurchaseFlowV3Enabled
    get() = isEnabled("ticket-purchase-flow-v3")

val FeatureFlagRepository.isTicketPurchaseFeedbackEnabled
    get() = isEnabled("ticket-purchase-feedback")

val FeatureFlagRepository.isAlroTixEnabled
    get() = isEnabled("recurring-sale")

val FeatureFlagRepository.isAlroTixFeedbackEnabled
    get() = isEnabled("recurring-sale-feedback")

val FeatureFlagRepository.isPickupDeliveryEnabled
    get() = isEnabled("pickup-delivery")
