/*
 * Extension functions on FeatureFlagRepository, each passing one fixed key string to isEnabled, so
 * callers check a flag by function name instead of repeating the key; each key has to match the
 * flag's stored name exactly.
 */
package app.fentetix

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isPelbeTecRentalV3Enabled(): Boolean = isEnabled("mobility-city-bike-rental-v3")

fun FeatureFlagRepository.isEvRentalV3Enabled(): Boolean = isEnabled("mobility-ev-rental-v3")

fun FeatureFlagRepository.isPelbeTecChatEnabled(): Boolean = isEnabled("mobility-city-bike-chat")

fun FeatureFlagRepository.isFeatureAnnouncementEnabled(): Boolean = isEnabled("feature-announcement")

fun FeatureFlagRepository.isMobilityCallToActionEnabled(): Boolean = isEnabled("mobility-call-to-action")

fun FeatureFlagRepository.isAgeVerificationEnabled(): Boolean = isEnabled("age-verification")
