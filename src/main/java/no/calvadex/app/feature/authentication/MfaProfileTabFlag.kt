package no.calvadex.app.feature.authentication

import no.calvadex.lib.data.flags.FeatureFlagRepository

/**
 * Whether the `enable-mfa-on-profile-tab` feature flag is enabled.
 */
fun FeatureFlagRepository.isMfaOnProfileTabEnabled(): Boolean =
    isEnabled("enable-mfa-on-profile-tab")
