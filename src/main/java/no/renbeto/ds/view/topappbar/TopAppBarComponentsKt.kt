package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import designsystem.R

@Composable
@PhoneDevicePreviews
private fun OverflowMenuPreview() {
    // Three items with equal 16 dp icons, using the default shape and menu offset.
    TopAppBarComponents.OverflowMenu(
        menuItems = listOf(
            TopAppBarComponents.DropdownMenuItemData(
                text = "Valg 1",
                icon = R.drawable.icon1,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                text = "Valg 2",
                icon = R.drawable.icon2,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                text = "Valg 3",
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
@PhoneDevicePreviews
private fun OverflowMenuWithShapePreview() {
    // Same items as the plain preview; only the rounded 16 dp shape and zero horizontal offset
    // differ, so the two can be compared side by side.
    TopAppBarComponents.OverflowMenu(
        menuItems = listOf(
            TopAppBarComponents.DropdownMenuItemData(
                text = "Valg 1",
                icon = R.drawable.icon1,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                text = "Valg 2",
                icon = R.drawable.icon2,
                iconSize = 16.dp,
            ) { },
            TopAppBarComponents.DropdownMenuItemData(
                text = "Valg 3",
                icon = R.drawable.icon3,
                iconSize = 16.dp,
            ) { },
        ),
        shape = RoundedCornerShape(16.dp),
        menuOffsetX = 0.dp,
    )
}
