/*
 * Checks feature flags for this feature. Every sub-flag also requires the "hent" flag, so turning
 * that flag off disables them all. DrtFeatureFlags wraps the extensions for callers that hold the
 * repository as an argument.
 */
package no.calvadex.app.feature.travel.drt

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isHentEnabled(): Boolean {
    return isEnabled("hent")
}

fun FeatureFlagRepository.isHentFeedbackEnabled(): Boolean {
    return isHentEnabled() && isEnabled("hent-feedback")
}

fun FeatureFlagRepository.isHentPushNotificationPermissionEnabled(): Boolean {
    return isHentEnabled() && isEnabled("hent-push-notification-permission")
}

fun FeatureFlagRepository.isHentMoreInfoEnabled(): Boolean {
    return isHentEnabled() && isEnabled("hent-more-info")
}

/**
 * isEnabled and isDrtEnabled perform the same check.
 */
object DrtFeatureFlags {
    fun isEnabled(featureFlagClient: FeatureFlagRepository): Boolean = featureFlagClient.isHentEnabled()

    fun isDrtEnabled(featureFlagClient: FeatureFlagRepository): Boolean = featureFlagClient.isHentEnabled()

    fun isHentFeedbackEnabled(featureFlagClient: FeatureFlagRepository): Boolean = featureFlagClient.isHentFeedbackEnabled()
}
