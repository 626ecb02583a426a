/*
 * Shows the purchase terms as two rows under a top bar with a back action. Each row opens its
 * terms page through the platform URI handler.
 */
package terms

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The purchase flow's terms step: the fare terms and the travel terms, each opening its page.
 */
@Composable
fun TicketPurchaseTermsScreen(onBack: () -> Unit) {
    // The URI handler is read from the composition here, because the onClick lambdas run outside
    // composition and cannot read it.
    val uriHandler = LocalUriHandler.current
    // stringResource is composable, so both URLs are resolved during composition and captured by
    // the click lambdas below.
    val fareTermsUrl = stringResource(R.string.fare_terms_url)
    val ticketTermsUrl = stringResource(R.string.ticket_terms_url)
    // fare_terms_title serves as both the bar's title and the first row's text.
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.fare_terms_title),
        onNavigateUp = onBack,
    ) {
        // Both rows use LinkExternal as their trailing style, and the list gets the content
        // padding on the sides only.
        TetList(
            items = listOf(
                ListItem.NormalItem(
                    text = stringResource(R.string.fare_terms_title),
                    trailing = ItemStyle.Trailing.LinkExternal,
                    onClick = { uriHandler.openUri(fareTermsUrl) },
                ),
                ListItem.NormalItem(
                    text = stringResource(R.string.travel_terms_title),
                    trailing = ItemStyle.Trailing.LinkExternal,
                    onClick = { uriHandler.openUri(ticketTermsUrl) },
                ),
            ),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding)),
        )
    }
}
