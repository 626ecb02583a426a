/*
 * Shows a tappable card that introduces the demand-responsive transport service area, with a
 * title, a description, a large start icon and a trailing navigation arrow. It keeps no state and
 * only forwards the caller's click handler and modifier to the design-system card.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.drt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle

@Composable
fun MySpaceDemandResponsiveTransportServiceAreaInformation(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Zero padding is passed to the card below, so the content sits flush with the card edges
    // instead of using the card's own padding.
    val contentPadding = 0.dp

    TetCardWithContent(
        modifier = modifier,
        title = stringResource(AppResources.StringIds.drtServiceAreaTitle),
        description = stringResource(AppResources.StringIds.drtServiceAreaDescription),
        startIconValue = AppResources.Drawables.drtServiceAreaIcon,
        startIconSize = 70.dp,
        onClick = onClick,
        trailing = ItemStyle.Trailing.TrailingNavButton,
        padding = PaddingValues(contentPadding),
    )
}

/**
 * Renders the card inside TetTheme so the design-system colours and typography resolve; the click
 * handler does nothing here.
 */
@Preview
@Composable
private fun MySpaceDemandResponsiveTransportServiceAreaInformationPreview() {
    TetTheme {
        MySpaceDemandResponsiveTransportServiceAreaInformation(
            onClick = {},
        )
    }
}
