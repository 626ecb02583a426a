/*
 * Draws two cards on TetCardWithContent. One has a fixed pride title and summary taken from string
 * resources. The other shows a PublicEvent's title and a label looked up from its type, with a
 * navigation trailing button, the theme surface colour and custom padding. The preview renders the
 * second card through the shared sample lambda in TorneDorItemSingletons.
 */
package app.tornedor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.fetch.PublicEvent
import app.publicevent2.labelResId
import no.calvadex.app.AppResources
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle

/**
 * My space's pride parade card: opens the parade.
 */
@Composable
fun TorneDorItem(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Both texts come from resources, so this card needs no event data; taps go straight to the
    // caller's onClick.
    TetCardWithContent(
        modifier = modifier,
        title = stringResource(AppResources.StringIds.prideEventTitle),
        description = stringResource(AppResources.StringIds.prideEventSummary),
        onClick = onClick,
    )
}

@Composable
fun MySpacePublicEventItem(event: PublicEvent, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Fixed 80 dp value passed to the card as its start icon size.
    val imageSize: Dp = 80.dp
    // Horizontal padding is a fixed 12 dp, while vertical padding follows the U2 dimension
    // resource.
    val contentPadding = PaddingValues(horizontal = 12.dp, vertical = dimensionResource(R.dimen.U2))
    // Read from TetTheme's current colours during composition; the preview supplies them by
    // wrapping the card in TetTheme.
    val backgroundColor = TetTheme.colors.surface.color

    TetCardWithContent(
        modifier = modifier,
        title = event.title,
        description = stringResource(event.type.labelResId()),
        startIconSize = imageSize,
        onClick = onClick,
        trailing = ItemStyle.Trailing.TrailingNavButton,
        cardColor = backgroundColor,
        padding = contentPadding,
    )
}

@Preview
@Composable
private fun MySpacePublicEventItemPreview() {
    TetTheme {
        TorneDorItemSingletons.itemLambda()
    }
}
