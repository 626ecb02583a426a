/*
 * Shows one clickable cell for favourite lines, switching between an add and an edit variant based
 * on isEditing. Both variants share the same description text, and the caller decides what a click
 * does.
 */
package no.calvadex.app.feature.favourites.stopplace

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle

@Composable
fun AddFavouriteLinesItem(
    onClick: () -> Unit,
    isEditing: Boolean,
    modifier: Modifier = Modifier,
) {
    // Title, icon and trailing style depend on whether line favourites are being edited or added
    val (title, icon, trailing) = when (isEditing) {
        true -> Triple(
            AppResources.StringIds.editFavouriteLinesTitle,
            AppResources.Dimens.editFavouriteLinesIcon,
            ItemStyle.Trailing.Edit,
        )
        false -> Triple(
            AppResources.StringIds.addFavouriteLinesTitle,
            AppResources.Dimens.addFavouriteLinesIcon,
            ItemStyle.Trailing.Add,
        )
    }

    // Only the title, icon and trailing marker come from the chosen variant; the secondary text is
    // fixed for both states.
    Cell(
        modifier = modifier,
        text = stringResource(id = title),
        secondaryText = stringResource(AppResources.StringIds.favouriteLinesDescription),
        icon = icon,
        onClick = onClick,
        trailing = trailing,
    )
}

@Preview
@Composable
private fun AddFavouriteLinesItemPreview() {
    // The preview covers only the add variant (isEditing = false) with a no-op click.
    AddFavouriteLinesItem(
        onClick = { },
        isEditing = false,
    )
}
