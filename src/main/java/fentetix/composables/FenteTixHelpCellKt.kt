/*
 * Wraps the design-system Cell as a fixed help entry, with its title string, icon and trailing
 * navigation button taken from app resources. The caller supplies only the click handler,
 * highlight and loading state. Both flags default to false, which is why the preview passes only
 * onClick.
 */
package fentetix.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle

@Composable
fun FenteTixHelpCell(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    isLoading: Boolean = false,
) {
    Cell(
        text = stringResource(AppResources.StringIds.helpCellTitle),
        trailing = ItemStyle.Trailing.TrailingNavButton,
        icon = AppResources.Drawables.helpCellIcon,
        highlighted = highlighted,
        isLoading = isLoading,
        onClick = onClick,
        modifier = modifier,
    )
}

@Preview
@Composable
private fun DefaultPreview() {
    TetTheme {
        FenteTixHelpCell(
            onClick = {},
        )
    }
}
