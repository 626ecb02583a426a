/*
 * Shows a clickable card that invites the user to add favourites, built from the design-system
 * card with a localized title and description, an icon, an add-style trailing marker and zero
 * padding. A themed preview renders it with a click handler that does nothing.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle

/**
 * The card holds no state of its own, and each tap is passed straight to the caller's onClick.
 */
@Composable
fun MySpaceAddFavouritesItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) =
    TetCardWithContent(
        modifier = modifier,
        title = stringResource(R.string.my_space_add_favourites_title),
        description = stringResource(R.string.my_space_add_favourites_description),
        startIconValue = R.drawable.my_space_add_favourites_icon,
        onClick = onClick,
        trailing = ItemStyle.Trailing.Add,
        padding = PaddingValues(0.dp),
    )

@Preview
@Composable
private fun MySpaceAddFavouritesPreview() {
    TetTheme {
        MySpaceAddFavouritesItem(onClick = {})
    }
}
