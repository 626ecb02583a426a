/*
 * Draws a bottom sheet's drag handle as a rounded 32 by 4 dp bar, with 8 dp of space above it,
 * filled with the theme's sheetHandle colour and hidden from accessibility, plus a themed preview
 * of it.
 */
package no.renbeto.ds.component.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import preview.ThemePreviews

private val topPadding = 8.dp
private val handleThickness = 4.dp
/**
 * Public total of the handle's padding and thickness, 8 + 4 = 12 dp, so other layout code can
 * reserve the handle's full height. Changing either private value changes this total.
 */
val totalHeight = topPadding + handleThickness

@Composable
fun TetBottomSheetHandle() {
    Box(
        modifier = Modifier
            .semantics {
                // The bar is only visual, so screen readers skip it.
                hideFromAccessibility()
            }
            .padding(top = topPadding)
            .width(32.dp)
            .height(handleThickness)
            .background(
                TetTheme.colors.palette.sheetHandle,
                shape = CircleShape
            )
    )
}

@ThemePreviews
@Composable
private fun TetBottomSheetHandlePreview() {
    TetTheme {
        TetBottomSheetHandle()
    }
}
