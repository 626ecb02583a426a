/*
 * Draws the total-price row of the ticket purchase summary. A label takes the free width, followed
 * either by a skeleton placeholder while loading or by an optional secondary subtitle, a spacer
 * and the price in heading style. Callers pass strings that are already formatted, so the row does
 * no price formatting. A preview renders the loaded state without a subtitle.
 */
package app.ticket.summary

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.text.TetText

@Composable
fun TicketPurchaseSummaryPriceRow(
    isLoading: Boolean,
    totalPrice: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        TetText(
            text = stringResource(R.string.ticket_purchase_summary_total),
            modifier = Modifier.weight(1f),
        )

        if (isLoading) {
            // Skeleton placeholder sized from the text height, announced through its content description
            val priceDescription = stringResource(R.string.ticket_purchase_summary_price_loading)
            val skeletonHeight = dimensionResource(R.dimen.skeleton_text_height)
            AnimatedSkeleton(
                modifier = Modifier
                    .size(
                        width = skeletonHeight * 2,
                        height = skeletonHeight,
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = priceDescription
                    },
            )
        } else {
            // A null subtitle is skipped, leaving only the spacer before the price.
            subtitle?.let {
                TetText(
                    text = it,
                    color = TetTheme.colors.text.secondary,
                    textAlign = TextAlign.End,
                    modifier = Modifier.padding(bottom = 3.dp),
                )
            }
            // This spacer keeps a fixed gap before the price and is added even when the subtitle
            // is null.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.price_row_spacing)))
            TetText(
                text = totalPrice,
                style = TetTheme.typography.headingMedium,
            )
        }
    }
}

@Preview
@Composable
private fun TicketPurchaseSummaryPriceRowPreview() {
    TetTheme {
        TicketPurchaseSummaryPriceRow(
            isLoading = false,
            totalPrice = "100kr",
            subtitle = null,
        )
    }
}
