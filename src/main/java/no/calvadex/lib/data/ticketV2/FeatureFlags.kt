package no.calvadex.lib.data.ticketV2

import no.calvadex.lib.data.flags.FeatureFlagRepository

/**
 * Each getter asks the repository on every read, so a changed flag is seen on the next access.
 */
val FeatureFlagRepository.isTicketPurchaseFlowV3Enabled
    get() = featureIsEnabled("ticket-purchase-flow-v3")

val FeatureFlagRepository.isTicketPurchaseFeedbackEnabled
    get() = featureIsEnabled("ticket-purchase-feedback")

val FeatureFlagRepository.isAlroTixEnabled
    get() = featureIsEnabled("recurring-sale")

val FeatureFlagRepository.isAlroTixFeedbackEnabled
    get() = featureIsEnabled("recurring-sale-feedback")

val FeatureFlagRepository.isPickupDeliveryEnabled
    get() = featureIsEnabled("pickup-delivery")
