/*
 * Draws a grey skeleton placeholder laid out like a receipt while the real receipt loads. It is
 * built from AnimatedSkeleton boxes: a header row, a full-width block, six two-column rows and a
 * trailing block. Callers get the layout only through the public lambda, which runs the private
 * composable in their ColumnScope. Spacing comes from the skeleton_padding and content_padding
 * dimension resources, plus fixed 34dp heights and a fixed 100dp width.
 */
package receipt.ticket.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.view.AnimatedSkeleton

object LoadingReceiptComposables {

    /**
     * Exposed as a ColumnScope receiver lambda so callers render the skeleton inside their own ColumnScope.
     */
    val loadingReceiptLambda: @Composable ColumnScope.() -> Unit = {
        LoadingReceipt()
    }

    @Composable
    private fun ColumnScope.LoadingReceipt() {
        // This inner Column's scope, not the caller's, is the receiver for the weight modifiers
        // below, so the last block's weight splits this column's height.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 takes all the row width the fixed-width box beside it leaves. The 34dp
                // height is applied after the padding, so the row is 34dp plus twice
                // skeleton_padding tall.
                AnimatedSkeleton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = dimensionResource(R.dimen.skeleton_padding),
                            end = dimensionResource(R.dimen.content_padding),
                            bottom = dimensionResource(R.dimen.skeleton_padding)
                        )
                        .height(34.dp)
                )
                // The width is set before the padding, so the start padding is taken out of the
                // 100dp. If content_padding were 16dp, the box would have 84dp of content.
                AnimatedSkeleton(
                    modifier = Modifier
                        .width(100.dp)
                        .padding(
                            start = dimensionResource(R.dimen.content_padding),
                            top = dimensionResource(R.dimen.skeleton_padding),
                            bottom = dimensionResource(R.dimen.skeleton_padding)
                        )
                        .height(34.dp)
                )
            }
            // Unlike the header boxes, this block sets no explicit height.
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.content_padding),
                        bottom = dimensionResource(R.dimen.skeleton_padding)
                    )
            )
            // Each row pairs the left box's end padding with the right box's start padding, so the
            // gap between columns is twice content_padding.
            repeat(6) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AnimatedSkeleton(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = dimensionResource(R.dimen.skeleton_padding),
                                end = dimensionResource(R.dimen.content_padding),
                                bottom = dimensionResource(R.dimen.skeleton_padding)
                            )

                    )
                    // Both boxes have weight 1, so each one gets half of the row width.
                    AnimatedSkeleton(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = dimensionResource(R.dimen.content_padding),
                                top = dimensionResource(R.dimen.skeleton_padding),
                                bottom = dimensionResource(R.dimen.skeleton_padding)
                            )
                    )
                }
            }
            // Inside the Column this weight is vertical, so the block takes the column's leftover
            // height. It has no fillMaxWidth, so unlike the earlier full-width block it is not
            // stretched across the row.
            AnimatedSkeleton(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.content_padding),
                        top = dimensionResource(R.dimen.skeleton_padding),
                        bottom = dimensionResource(R.dimen.skeleton_padding)
                    )
            )
        }
    }
}
