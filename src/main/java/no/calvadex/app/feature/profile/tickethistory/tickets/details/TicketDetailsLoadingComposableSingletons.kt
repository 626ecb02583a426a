/*
 * Holds two composable lambdas for a loading state: one only delegates to TicketDetailsLoading,
 * the other emits card-shaped skeleton placeholders into a ColumnScope. The card content puts an
 * accent bar beside three stacked skeleton lines, then adds three rows of two equal skeleton
 * cells, so the caller's column gets four children. All sizes come from dimension resources except
 * one fixed 2.dp padding.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton

object TicketDetailsLoadingComposableSingletons {
    val loadingLambda: @Composable () -> Unit = {
        LoadingSkeletonContent()
    }

    @Composable
    private fun LoadingSkeletonContent() {
        TicketDetailsLoading()
    }

    val tetCardLambda: @Composable ColumnScope.() -> Unit = {
        LoadingCardContent()
    }

    @Composable
    private fun ColumnScope.LoadingCardContent() {
        // IntrinsicSize.Min makes the row only as tall as its text column's minimum intrinsic
        // height, which gives the accent Spacer's fillMaxHeight a bounded height to match.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
        ) {
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.card_accent_spacing))
                    .background(
                        color = TetTheme.colors.materialColors.surfaceVariant,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_content_spacing)),
                    ).fillMaxHeight(),
            )
            // weight(1f) gives this column all the width left after the accent bar, so the
            // fractional skeleton widths below are fractions of that remainder.
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(id = R.dimen.card_content_spacing))) {
                // Title placeholder at 60% of the column width; the next two text lines take 25%
                // each.
                AnimatedSkeleton(modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.skeleton_spacing))
                    .height(dimensionResource(id = R.dimen.skeleton_title_height))
                    .fillMaxWidth(0.6f))
                AnimatedSkeleton(modifier = Modifier
                    .padding(vertical = dimensionResource(id = R.dimen.skeleton_spacing))
                    .height(dimensionResource(id = R.dimen.skeleton_text_height))
                    .fillMaxWidth(0.25f))
                // This line uses a fixed 2.dp vertical padding instead of skeleton_spacing, so its
                // gap differs from the line above.
                AnimatedSkeleton(modifier = Modifier
                    .padding(vertical = 2.dp)
                    .height(dimensionResource(id = R.dimen.skeleton_text_height))
                    .fillMaxWidth(0.25f))
            }
        }
        // Placeholder rows with two skeleton cells each
        (0 until 3).forEach { _ ->
            Row {
                // Each pair splits the row equally through weight(1f); the left cell pads its end
                // and the right cell its start, both by card_content_spacing, so the gap between
                // them is twice that value.
                AnimatedSkeleton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = dimensionResource(id = R.dimen.card_accent_spacing),
                            end = dimensionResource(id = R.dimen.card_content_spacing),
                            bottom = dimensionResource(id = R.dimen.card_accent_spacing),
                        ),
                )
                AnimatedSkeleton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = dimensionResource(id = R.dimen.card_content_spacing),
                            top = dimensionResource(id = R.dimen.card_accent_spacing),
                            bottom = dimensionResource(id = R.dimen.card_accent_spacing),
                        ),
                )
            }
        }
    }
}
