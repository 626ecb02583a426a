/*
 * Reads the sheet flag once, when this single instance is created, so later flag changes are not
 * seen.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import no.calvadex.lib.data.flags.FeatureFlagRepository
import org.koin.core.annotation.Single

@Single
class SheetFeatureFlag(
    featureFlagClient: FeatureFlagRepository
) {
    val enabled = featureFlagClient.isBottomSheetV2Enabled()
}
