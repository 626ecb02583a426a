/*
 * Maps a TripSize to its BadgeDimensions. Most values come from dimension resources and the
 * theme's typography, so it can only be called from composable code.
 */
package no.renbeto.ds.view.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme

@Composable
fun getBadgeDimensions(size: TripSize): BadgeDimensions {
    // With no else branch, this when must cover every TripSize value, so adding a new size will
    // not compile until it gets a branch here.
    return when (size) {
        // MEDIUM uses one padding resource for standard, horizontal and vertical padding, and one
        // min-size resource for both minimum height and width. Its icon size and label padding are
        // fixed dp values.
        TripSize.MEDIUM -> BadgeDimensions(
            standardPadding = dimensionResource(R.dimen.badge_medium_padding),
            iconSize = 20.dp,
            minHeight = dimensionResource(R.dimen.badge_medium_min_size),
            textStyle = TetTheme.typography.badgeMedium,
            horizontalPadding = dimensionResource(R.dimen.badge_medium_padding),
            verticalPadding = dimensionResource(R.dimen.badge_medium_padding),
            minWidth = dimensionResource(R.dimen.badge_medium_min_size),
            labelVerticalPadding = 6.dp,
        )

        // SMALL sets horizontal padding and minimum width as fixed dp values. Its vertical and
        // label padding share one resource, so changing that resource moves both.
        TripSize.SMALL -> BadgeDimensions(
            standardPadding = dimensionResource(R.dimen.badge_small_padding),
            iconSize = dimensionResource(R.dimen.icon_size_small),
            minHeight = dimensionResource(R.dimen.badge_small_min_height),
            textStyle = TetTheme.typography.badgeSmall,
            horizontalPadding = 5.dp,
            verticalPadding = dimensionResource(R.dimen.badge_small_vertical_padding),
            minWidth = 26.dp,
            labelVerticalPadding = dimensionResource(R.dimen.badge_small_vertical_padding),
        )
    }
}
