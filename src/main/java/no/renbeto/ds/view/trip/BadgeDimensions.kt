/*
 * Holds the sizing values a trip badge needs for one size: paddings, icon size, minimum bounds and
 * text style.
 */
package no.renbeto.ds.view.trip

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class BadgeDimensions(
    val standardPadding: Dp,
    val iconSize: Dp,
    val minHeight: Dp,
    val textStyle: TextStyle,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val minWidth: Dp,
    val labelVerticalPadding: Dp,
)
