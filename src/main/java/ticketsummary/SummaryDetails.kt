/*
 * Draws the purchase summary's cards from preformatted strings. One card shows the ticket alone.
 * The other puts an addition's title and description above the ticket's title, travellers and
 * zones.
 */
package ticketsummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/**
 * The purchase summary's card: the product, then who travels and in which zones.
 */
@Composable
fun SummaryDetails(
    title: String,
    travellers: String,
    zones: String,
) {
    // The card fills the available width, so its texts wrap within the screen width.
    TetCard(modifier = Modifier.fillMaxWidth()) {
        // Every text in the column is separated by the same s2 spacing.
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.s2))) {
            TetText(text = title, style = TetTheme.typography.title)
            TetText(text = travellers, style = TetTheme.typography.body)
            TetText(text = zones, style = TetTheme.typography.body)
        }
    }
}

/**
 * The summary's card for an addition: the addition above the ticket it is added to.
 */
@Composable
fun ticketPurchaseSummaryAdditionDetails(
    title: String,
    additionTitle: String,
    additionDescription: String,
    travellers: String,
    zones: String,
) {
    TetCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.s2))) {
            // The addition's title comes first in title style, then its description. Then the
            // ticket's own title, also in title style, repeats the lines SummaryDetails shows.
            TetText(text = additionTitle, style = TetTheme.typography.title)
            TetText(text = additionDescription, style = TetTheme.typography.body)
            TetText(text = title, style = TetTheme.typography.title)
            TetText(text = travellers, style = TetTheme.typography.body)
            TetText(text = zones, style = TetTheme.typography.body)
        }
    }
}
