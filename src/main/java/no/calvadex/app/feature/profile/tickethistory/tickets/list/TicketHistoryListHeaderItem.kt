/*
 * Draws a section header for a ticket history list and a loading skeleton that takes its place.
 * Both are full-width rows with the large horizontal inset, large top padding and small bottom
 * padding, so the placeholder sits where the real header will appear. The header shows the item's
 * title after passing it through the capitalize extension. A preview renders the header with the
 * title "Yesterday".
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.compose.foundation.layout.Arrangement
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
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.text.TetText

/**
 * The row uses SpaceBetween but has only one child, so the title sits at its start edge.
 */
@Composable
fun TicketHistoryHeaderItem(header: TicketHistoryListItem.HeaderItem) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_large)),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        TetText(
            text = header.title.capitalize(),
            modifier =
                Modifier.padding(
                    top = dimensionResource(id = R.dimen.spacing_large),
                    bottom = dimensionResource(id = R.dimen.spacing_small),
                ),
            style = TetTheme.typography.subtitle,
        )
    }
}

/**
 * Takes no data, so the skeleton always has the same fixed size while content loads.
 */
@Composable
fun TicketHistoryHeaderItemLoading() {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_large)),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Padding comes before width and height, so the 150 by 20 dp size applies inside the
        // padding, and the row is 20dp tall plus both vertical paddings.
        AnimatedSkeleton(
            modifier =
                Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_large),
                        bottom = dimensionResource(id = R.dimen.spacing_small),
                    ).width(150.dp)
                    .height(20.dp),
        )
    }
}

/**
 * showBackground gives the preview a background, so the header can be checked against a plain
 * surface.
 */
@Preview(showBackground = true)
@Composable
private fun TicketHistoryHeaderDefaultPreview() {
    TetTheme {
        TicketHistoryHeaderItem(header = TicketHistoryListItem.HeaderItem("Yesterday"))
    }
}
