/*
 * Reads the feature flag that gates the stop-place accessibility section.
 */
package no.calvadex.app.feature.travel.details.accessibility

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isStopPlaceAccessibilityEnabled(): Boolean = isEnabled("show-stop-place-accessibility")
