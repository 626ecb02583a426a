package no.calvadex.app.feature.favourites.stopplace

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle

/**
 * Card that opens line favourites. isEditing changes only the title, icon and trailing affordance;
 * the description is the same in both modes.
 */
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
            ItemStyle.Trailing.TrailingEdit,
        )
        false -> Triple(
            AppResources.StringIds.addFavouriteLinesTitle,
            AppResources.Dimens.addFavouriteLinesIcon,
            ItemStyle.Trailing.TrailingAdd,
        )
    }

    // Padding is fixed here, so callers can adjust only the outer layout through modifier.
    TetCardWithContent(
        modifier = modifier,
        header = stringResource(id = title),
        description = stringResource(AppResources.StringIds.favouriteLinesDescription),
        icon = icon,
        contentPadding = 72.dp,
        onClick = onClick,
        trailing = trailing,
        itemPadding = 0.dp,
    )
}

/**
 * Previews only the adding variant.
 */
@Preview
@Composable
private fun AddFavouriteLinesItemPreview() {
    AddFavouriteLinesItem(
        onClick = { },
        isEditing = false,
    )
}
