/*
 * Renders one unselected line item with fixed sample values on the theme's neutral background; its
 * selection callback ignores every change.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme

@Composable
private fun lineItemBody() {
    val backgroundColor = TetTheme.colors.background.neutral
    lineItemContent(
        id = "1",
        name = "Majorstuen",
        backgroundColor = backgroundColor,
        publicCode = "1",
        isSelected = false,
        onSelectionChanged = { _, _ -> },
        errorMessage = "",
    )
}
