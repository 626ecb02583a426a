package no.calvadex.app.feature.peltalin.myspace.items.composable.drt

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle

/**
 * Service-area tile. The whole card takes onClick, and the trailing navigation button marks it as
 * tappable.
 */
@Composable
fun MySpaceDemandResponsiveTransportServiceAreaInformation(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Cell(
        modifier = modifier,
        text = stringResource(AppResources.StringIds.drtServiceAreaTitle),
        secondaryText = stringResource(AppResources.StringIds.drtServiceAreaDescription),
        icon = AppResources.Drawables.drtServiceAreaIcon,
        onClick = onClick,
        trailing = ItemStyle.Trailing.TrailingNavButton,
    )
}

@Preview
@Composable
private fun MySpaceDemandResponsiveTransportServiceAreaInformationPreview() {
    TetTheme {
        MySpaceDemandResponsiveTransportServiceAreaInformation(
            onClick = {},
        )
    }
}
