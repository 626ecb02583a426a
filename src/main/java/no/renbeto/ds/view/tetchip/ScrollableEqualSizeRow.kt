/*
 * Lays out chips either as equal-width cells across the available width or, when they don't fit,
 * as a horizontally scrolling row. Composition starts on the equal-width SubcomposeLayout, which
 * measures the content and writes a width into the shared state w. If w exceeds maxWidth,
 * requiresScroll flips and the next composition swaps in the scrolling Row.
 */
package no.renbeto.ds.view.tetchip

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Constraints
import resources.R

@Composable
internal fun ScrollableEqualSizeRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val horizontalSpacing = dimensionResource(R.dimen.chip_spacing)
    // Width reported by the measuring pass; starting at 0 keeps the first composition on the
    // equal-width branch.
    var w by remember { mutableIntStateOf(0) }

    BoxWithConstraints(modifier = modifier) {
        val maxWidth = constraints.maxWidth

        // Keyed on maxWidth because the lambda captures it as a plain value; w is read as state,
        // so writes from measuring re-evaluate it.
        val requiresScroll by remember(maxWidth) {
            derivedStateOf { w > maxWidth }
        }

        if (requiresScroll) {
            Row(
                modifier = modifier.horizontalScroll(rememberScrollState()).padding(horizontal = horizontalSpacing),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    content()
                }
            )
        } else {
            SubcomposeLayout(modifier = modifier) { constraints ->
                val measurables = subcompose("measureContent", content)
                // Empty Constraints are unbounded, so each item reports its natural width.
                val placeables = measurables.map { it.measure(Constraints()) }
                val wrapContentWidth = placeables.sumOf { it.width }

                w = wrapContentWidth

                // With 1000 px width, 16 px spacing and 3 items: (1000 - 32) / 3 = 322 px each;
                // coerceAtLeast keeps empty content from dividing by zero.
                val itemWidth = (maxWidth - horizontalSpacing.roundToPx() * 2) / measurables.size.coerceAtLeast(1)

                // An item wider than its equal share switches to the scrolling row
                if (placeables.any { it.width > itemWidth }) {
                    // Any value above maxWidth would do; doubling it makes requiresScroll true.
                    w = maxWidth * 2
                }

                val fillMaxWidthPlaceables = subcompose("equalContent", content).map {
                    it.measure(constraints.copy(minWidth = itemWidth, maxWidth = itemWidth))
                }

                val height = fillMaxWidthPlaceables.maxOfOrNull { it.height } ?: 0

                layout(width = maxWidth, height = height) {
                    // Continuing the 322 px example, cells start at x = 16, 338 and 660.
                    var x = horizontalSpacing.roundToPx()
                    fillMaxWidthPlaceables.forEach { placeable ->
                        placeable.place(x, 0)
                        x += itemWidth
                    }
                }
            }
        }
    }
}
