/*
 * Adds a repository shortcut that asks whether one named flag is enabled.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isBottomSheetV2Enabled(): Boolean = isEnabled("android-bottom-sheets-v2")
