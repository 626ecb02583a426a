package no.calvadex.lib.data.payment

import no.calvadex.lib.data.flags.FeatureFlagRepository

/**
 * Check if card payment via aera is enabled.
 */
fun FeatureFlagRepository.isCardAeraEnabled(): Boolean {
    return isEnabled("payment-method-card-aera")
}


/**
 * Check if card payment is enabled.
 * Follows the aera card flag.
 */
fun FeatureFlagRepository.isCardPaymentEnabled(): Boolean {
    // Card payment has no flag of its own, so turning off the card flag above hides card payment
    // entirely.
    return isCardAeraEnabled()
}


/**
 * Check if Cyrazo payment is enabled.
 */
fun FeatureFlagRepository.isCyrazoEnabled(): Boolean {
    return isEnabled("payment-method-cyrazo")
}
