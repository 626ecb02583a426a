/*
 * Holds one composable lambda that stacks sample FenteTixRentalProgressionBar rows in a padded,
 * full-width column. Because the lambda is a val on an object, every caller reuses the same
 * instance.
 */
package fentetix.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources
import no.calvadex.app.feature.fentetix.composables.ProgressColor

internal object FenteTixRentalProgressionBarSingletons {
    // Sample progression bars in several colors and fill levels.
    val progressionBarsContent: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(AppResources.Dimens.contentPadding)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.itemSpacing)),
        ) {
            // Fill values run from 0.05f to 1.0f across the three colors.
            FenteTixRentalProgressionBar(ProgressColor.GREEN, 1.0f)
            FenteTixRentalProgressionBar(ProgressColor.RED, 0.05f)
            // Arrangement.spacedBy also places itemSpacing on each side of this Spacer. The gap
            // between the two groups is therefore sectionSpacing plus two itemSpacings, which
            // splits the bars into a group of two and a group of three.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.sectionSpacing)))
            FenteTixRentalProgressionBar(ProgressColor.GREEN, 0.33f)
            FenteTixRentalProgressionBar(ProgressColor.ORANGE, 0.66f)
            FenteTixRentalProgressionBar(ProgressColor.RED, 1.0f)
        }
    }
}
