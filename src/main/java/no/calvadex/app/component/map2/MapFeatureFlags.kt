/*
 * Checks the repository flag for long-press location details on the map.
 */
package no.calvadex.app.component.map2

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isLongPressLocationDetailsEnabled(): Boolean =
    isEnabled("map-long-press-to-show-location-details")
