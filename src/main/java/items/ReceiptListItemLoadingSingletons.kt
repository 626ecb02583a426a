/*
 * Holds a composable lambda with a ColumnScope receiver that draws skeleton placeholders for a
 * receipt while it loads. It lays out two padded rows split by a thin divider. The first row has a
 * leading 24 dp block, a stretching bar and a trailing 24 dp block. The second row drops the
 * leading block. Padding and gaps come from shared dimension resources, so the skeleton's spacing
 * changes with those resources.
 */
package items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.DsTheme
import no.renbeto.ds.view.SkeletonPlaceholder

internal object ReceiptListItemLoadingSingletons {
    /**
     * Skeleton rows shown inside the receipt card while the receipt is loading.
     */
    internal val loadingItemContent: @Composable ColumnScope.() -> Unit = {
        Column {
            // Padding comes before fillMaxWidth, so the row spans the full width while its
            // placeholders are inset by list_item_padding on every side.
            Row(
                modifier =
                    Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.list_item_padding),
                            vertical = dimensionResource(R.dimen.list_item_padding),
                        )
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This leading block sets only a 24 dp width, and its end padding adds the
                // list_item_gap before the bar.
                SkeletonPlaceholder(
                    modifier =
                        Modifier
                            .padding(end = dimensionResource(R.dimen.list_item_gap))
                            .width(width = 24.dp),
                )
                // weight(1f) lets this bar take whatever width is left after the 24 dp blocks and
                // the gaps. It relies on the RowScope of the enclosing Row.
                SkeletonPlaceholder(
                    modifier =
                        Modifier
                            .padding(end = dimensionResource(R.dimen.list_item_gap))
                            .weight(1f)
                            .height(height = 24.dp),
                )
                // The trailing block has no end padding, so it sits right at the row's end inset.
                SkeletonPlaceholder(
                    modifier =
                        Modifier.width(width = 24.dp),
                )
            }

            // A 1 dp divider in the theme's divider color splits the two skeleton rows across the
            // full width.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = DsTheme.colors.border.divider,
            )

            Row(
                modifier =
                    Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.list_item_padding),
                            vertical = dimensionResource(R.dimen.list_item_padding),
                        )
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SkeletonPlaceholder(
                    modifier =
                        Modifier
                            .padding(end = dimensionResource(R.dimen.list_item_gap))
                            .weight(1f)
                            .height(height = 24.dp),
                )
                SkeletonPlaceholder(
                    modifier =
                        Modifier.width(width = 24.dp),
                )
            }
        }
    }
}
