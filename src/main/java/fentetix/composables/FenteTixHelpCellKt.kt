package fentetix.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import b0.PreviewAnnotation
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle

/**
 * Help entry row whose title and icon are fixed, so callers supply only the click handler and the
 * highlight state.
 */
@Composable
fun FenteTixHelpCell(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {
    Cell(
        title = stringResource(AppResources.StringIds.helpCellTitle),
        trailingStyle = ItemStyle.Trailing.TrailingNavButton,
        icon = AppResources.Drawables.helpCellIcon,
        highlighted = highlighted,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * Preview with default arguments, so the cell is not highlighted.
 */
@PreviewAnnotation
@Composable
private fun DefaultPreview() {
    TetTheme {
        FenteTixHelpCell(
            onClick = {},
        )
    }
}
