/*
 * Renders the top app bar's overflow menu in two design-time previews, each with the same three
 * fixed items (title, drawable and 16 dp icon size), first with the menu's default shape and then
 * with a rounded 16 dp shape.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import designsystem.R
import preview.PreviewMarker

/**
 * Passes no shape, so whatever default OverflowMenu declares is used; this gives the baseline that
 * the rounded variant below is compared against.
 */
@Composable
@PreviewMarker
private fun OverflowMenuPreview() {
    // Each item's trailing lambda is empty, so nothing happens when it is invoked and the preview
    // shows layout only.
    TopAppBarComponents.OverflowMenu(
        dropdownItems = listOf(
            TopAppBarComponents.DropdownMenuItemData(
                title = "Valg 1",
                icon = R.drawable.icon1,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                title = "Valg 2",
                icon = R.drawable.icon2,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                title = "Valg 3",
                icon = R.drawable.icon3,
                iconSize = 16.dp,
            ) { },
        ),
    )
}

/**
 * OverflowMenu example
 */
@Composable
@PreviewMarker
private fun OverflowMenuWithShapePreview() {
    // Same items as the plain preview; only the rounded 16 dp shape differs (OverflowMenu has no
    // horizontal offset), so the two can be compared side by side.
    TopAppBarComponents.OverflowMenu(
        dropdownItems = listOf(
            TopAppBarComponents.DropdownMenuItemData(
                title = "Valg 1",
                icon = R.drawable.icon1,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                title = "Valg 2",
                icon = R.drawable.icon2,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                title = "Valg 3",
                icon = R.drawable.icon3,
                iconSize = 16.dp,
            ) { },
        ),
        shape = RoundedCornerShape(16.dp),
    )
}
