/*
 * Draws a fixed loading placeholder for a departure entry. A half-width skeleton bar sits above a
 * card that holds a row of two skeletons and one full-width skeleton. Widths are fractions of the
 * space available, and spacing comes from dimension resources. progressSemantics with no value
 * marks the whole column as indeterminate progress for accessibility services.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard

/** Skeleton placeholder shown while a departure is loading. */
@Composable
fun LoadingDeparture() {
    Column(
        modifier =
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.content_padding))
                .progressSemantics(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth is applied before the top padding, so the bar takes half the column width
        // and the padding only adds space above it.
        AnimatedSkeleton(
            modifier =
                Modifier
                    .fillMaxWidth(0.5f)
                    .padding(top = dimensionResource(R.dimen.item_spacing)),
        )
        TetCard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.content_padding)),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(R.dimen.content_padding)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A Row measures its children in order, each within the width still left. This
                    // one takes 65% of the row. The next one then gets half of the remaining 35%,
                    // which is 17.5%, and SpaceBetween pushes it to the right edge.
                    AnimatedSkeleton(modifier = Modifier.fillMaxWidth(0.65f))
                    AnimatedSkeleton(modifier = Modifier.fillMaxWidth(0.5f))
                }
                // This full-width bar sits under the row inside the card.
                AnimatedSkeleton(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

@Preview
@Composable
private fun LoadingDeparturePreview() {
    LoadingDeparture()
}
