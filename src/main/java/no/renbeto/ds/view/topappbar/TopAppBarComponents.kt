/*
 * Builds the shared action buttons for the top app bar: a close button, a back button, and an
 * overflow button that opens a themed dropdown menu. Each OverflowMenu call site keeps its own
 * remembered open/closed flag. The trigger button toggles the flag, while dismissing the menu or
 * picking an item clears it, and every read or write of the flag goes through the private helpers.
 * All icons are sized from the icon_size dimension resource and have no content description.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import resources.R

internal object TopAppBarComponents {

    @Composable
    internal fun DefaultCloseIcon(onClose: () -> Unit) {
        // A tap goes straight to onClose, so the caller decides what closing means.
        IconButton(onClick = onClose) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(
                        dimensionResource(R.dimen.icon_size)
                    )
            )
        }
    }

    @Composable
    internal fun DefaultNavigationIcon(onNavigateBack: () -> Unit) {
        // The auto-mirrored arrow flips direction in right-to-left layouts, so it still points
        // toward the previous screen.
        IconButton(onClick = onNavigateBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .size(
                        dimensionResource(R.dimen.icon_size)
                    )
            )
        }
    }

    @Composable
    fun OverflowMenu(
        dropdownItems: List<DropdownMenuItemData>,
        shape: Shape = MenuDefaults.shape,
        containerColor: Color = TetTheme.colors.menu.container,
        tonalElevation: Dp = 0.dp,
        shadowElevation: Dp = 2.dp,
        border: BorderStroke? = null,
        onOverflowClick: () -> Unit = {}
    ) {
        // remember keeps the flag across recompositions, and it starts as false, so the menu is
        // closed when first shown.
        val menuExpanded = remember { mutableStateOf(false) }
        // Putting the button and the menu in one Box lets the DropdownMenu position itself
        // relative to the button's bounds.
        Box(contentAlignment = Alignment.TopEnd) {
            IconButton(
                onClick = { toggleMenu(onOverflowClick, menuExpanded) }
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            dimensionResource(R.dimen.icon_size)
                        )
                )
            }
            // The menu is shown only while the flag is true, and a tap outside or a back press
            // clears the flag through onDismissRequest.
            DropdownMenu(
                expanded = isMenuExpanded(menuExpanded),
                onDismissRequest = { collapseMenu(menuExpanded) },
                shape = shape,
                containerColor = containerColor,
                tonalElevation = tonalElevation,
                shadowElevation = shadowElevation,
                border = border
            ) {
                // The list gives one row per entry in list order. With an empty list the button
                // still toggles the flag, but the menu has no rows. The item's own action runs
                // first, and only then is the menu closed.
                dropdownItems.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.title) },
                        onClick = {
                            item.onClick.invoke()
                            updateMenuExpanded(menuExpanded, false)
                        },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(item.icon),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(R.dimen.icon_size))
                            )
                        },
                        colors = MenuDefaults.itemColors(
                            textColor = TetTheme.colors.menu.content,
                            leadingIconColor = TetTheme.colors.menu.content,
                            trailingIconColor = TetTheme.colors.menu.content
                        )
                    )
                }
            }
        }
    }

    /**
     * This reads the state's value, so when it is called during composition, a later change to the
     * flag recomposes the menu.
     */
    private fun isMenuExpanded(menu: MutableState<Boolean>) = menu.value

    private fun setMenuExpanded(
        menu: MutableState<Boolean>,
        expanded: Boolean
    ) {
        menu.value = expanded
    }

    private fun collapseMenu(menu: MutableState<Boolean>) {
        setMenuExpanded(menu = menu, expanded = false)
    }

    private fun toggleMenu(
        onClick: () -> Unit,
        menu: MutableState<Boolean>,
    ) {
        // The flag flips before the caller's callback runs. For example, false becomes true and
        // opens the menu, and a second tap turns true back to false and closes it.
        setMenuExpanded(menu = menu, expanded = !isMenuExpanded(menu = menu))
        onClick()
    }

    private fun updateMenuExpanded(
        menu: MutableState<Boolean>,
        expanded: Boolean
    ) {
        setMenuExpanded(menu = menu, expanded = expanded)
    }

    /**
     * Each entry describes one menu row. The title is the row text, icon is a drawable resource id
     * passed to painterResource for the trailing icon, and onClick runs before the menu collapses.
     */
    data class DropdownMenuItemData(
        val title: String,
        val icon: Int,
        val iconSize: Dp,
        val onClick: () -> Unit,
    )
}
