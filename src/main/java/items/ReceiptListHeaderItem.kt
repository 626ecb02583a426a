/*
 * Draws a section header row in the receipt list and a skeleton placeholder to show in its place
 * while loading. Both versions use the same full-width row, horizontal padding and top/bottom
 * padding, so replacing the loading version with the loaded one keeps the header in the same
 * position. The loaded version shows only the title of a ReceiptListItem.HeaderItem.
 */
package items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptListItem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.text.TetText

/**
 * The Row holds a single child, so it only supplies the full width and the horizontal inset for
 * the title.
 */
@Composable
fun ReceiptListHeaderItem(header: ReceiptListItem.HeaderItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_default)),
    ) {
        // The default top padding and the smaller bottom padding put more space above the title
        // than below it.
        TetText(
            text = header.title,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.padding_default),
                bottom = dimensionResource(R.dimen.padding_small),
            ),
            style = TetTheme.typography.heading,
        )
    }
}

/**
 * Takes no header because it is shown before any header data exists.
 */
@Composable
fun ReceiptListHeaderItemLoading() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_default)),
    ) {
        // Fixed 150 by 20 dp skeleton. Its top and bottom padding match the title's, so the layout
        // does not jump when the real header replaces it.
        AnimatedSkeleton(
            Modifier
                .padding(
                    top = dimensionResource(R.dimen.padding_default),
                    bottom = dimensionResource(R.dimen.padding_small),
                )
                .width(150.dp)
                .height(20.dp),
        )
    }
}

/**
 * Only the loading state is previewed, because the loaded header needs a ReceiptListItem.HeaderItem
 * value.
 */
@Preview(showBackground = true)
@Composable
private fun ReceiptListHeaderDefaultPreview() {
    TetTheme {
        ReceiptListHeaderItemLoading()
    }
}
