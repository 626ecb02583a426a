/*
 * Shows a placeholder list while line data loads: four cards, each holding an animated skeleton
 * row shaped like a line item. A badge-sized block sits at the start and a text-height bar fills
 * the rest. The list takes no parameters and holds no state, so it always shows the same fixed
 * layout.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import preview.ComponentPreview

@Composable
fun StopPlaceDeparturesWidgetConfigurationLoadingContent() {
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.content_padding)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Four placeholders are shown whatever the number of lines that will eventually load.
        LineItemSkeleton()
        LineItemSkeleton()
        LineItemSkeleton()
        LineItemSkeleton()
    }
}

@Composable
private fun LineItemSkeleton() {
    TetCard {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = dimensionResource(R.dimen.skeleton_vertical_padding),
                        bottom = dimensionResource(R.dimen.skeleton_vertical_padding),
                    ),
        ) {
            // The 40 by 28 dp block stands in for the transport badge.
            AnimatedSkeleton(
                modifier = Modifier.size(width = 40.dp, height = 28.dp),
                baseColor = TetTheme.colors.skeleton.base,
            )

            Spacer(Modifier.width(8.dp))

            // The weight gives this bar the row's remaining width, which overrides the 0 dp width
            // in size. The 16 dp height matches a single text line.
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .weight(1f)
                        .size(height = 16.dp, width = 0.dp),
                baseColor = TetTheme.colors.skeleton.base,
            )
        }
    }
}

/**
 * The preview draws the loading content on the theme background so the skeleton colours are
 * visible.
 */
@ComponentPreview
@Composable
private fun DepartureItemSkeletonPreview() {
    TetTheme {
        Box(modifier = Modifier.background(TetTheme.colors.base.background)) {
            StopPlaceDeparturesWidgetConfigurationLoadingContent()
        }
    }
}
