package no.renbeto.ds.view.row

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import preview.PreviewMarker
import kotlin.math.max

@PreviewMarker
@Composable
private fun TestSubcomposePreview() {
    TetSubcomposeRow(
        modifier = Modifier.fillMaxWidth(),
        padding = 16.dp,
        spacing = 16.dp,
        width = 130.dp,
        content = {
            Box(modifier = Modifier.fillMaxWidth())
        },
    )
}

/**
 * A composable function that provides a horizontal scrollable row with subcomposition.
 *
 * @param modifier The [Modifier] to be applied to the box in addition
 * to the horizontalScroll modifier.
 * @param scrollState The state used to control the scroll behavior.
 * @param padding The horizontal gap between start/end elements of the row and the row borders.
 * @param spacing The spacing between each element in the row.
 * @param width Width given to each element of the row.
 * @param content The composable content to be displayed inside the row.
 *
 * @throws IllegalArgumentException If the incoming constraints have no bounded width.
 */
@Composable
fun TetSubcomposeRow(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    padding: Dp,
    spacing: Dp,
    width: Dp,
    content: @Composable () -> Unit = {},
) {
    BoxWithConstraints {
        // This throws IllegalArgumentException when the parent gives an unbounded width, for
        // example when the row sits inside another horizontal scroll.
        require(constraints.hasBoundedWidth) { "SubcomposeRow requires a bounded width" }
        val spacingInPx = LocalDensity.current.run { spacing.roundToPx() }
        val paddingInPx = LocalDensity.current.run { padding.roundToPx() }
        val rowWidthInPx = LocalDensity.current.run { width.roundToPx() }
        // Only the width is pinned to `width`, so each item is exactly that wide. The height
        // bounds still come from the surrounding constraints.
        val minimumWidth = constraints.copy(
            minWidth = rowWidthInPx,
            maxWidth = rowWidthInPx,
        )
        Box(
            modifier = modifier.horizontalScroll(scrollState),
        ) {
            // The incoming constraints are ignored, so the row's width comes only from the items,
            // padding and spacing.
            SubcomposeLayout { _ ->
                // applying the constraints for proper scrolling
                measureRows(content, paddingInPx, spacingInPx, minimumWidth, padding)
            }
        }
    }
}

private fun SubcomposeMeasureScope.measureRows(
    content: @Composable () -> Unit,
    paddingInPx: Int,
    spacingInPx: Int,
    constraints: Constraints,
    padding: Dp,
): MeasureResult {
    // measure the items to determine their height and width
    val measurements = subcompose(0) {
        // Each top-level child emitted here becomes one item of the row.
        content()
    }.map {
        it.measure(constraints)
    }
    // return row size
    val rowSize = measurements.fold(IntSize.Zero) { currentSize, measurable ->
        IntSize(
            width = currentSize.width + measurable.width,
            height = max(currentSize.height, measurable.height),
        )
    }
    // measure again so every item takes the full row height
    val preparedMeasurements = if (measurements.isNotEmpty() && measurements.size > 1) {
        // Content is composed a second time under its own slot so that every item can be
        // re-measured at a fixed width and at exactly the tallest item's height. A single item
        // keeps its first measurement.
        subcompose(1) {
            content()
        }.map {
            it.measure(
                Constraints(
                    minWidth = constraints.maxWidth,
                    maxWidth = constraints.maxWidth,
                    minHeight = rowSize.height,
                    maxHeight = rowSize.height,
                )
            )
        }
    } else {
        measurements
    }
    // Note: use max with 0, in case itemCount == 0 and list is empty
    val resultSize = IntSize(
        width = rowSize.width + paddingInPx * 2 + max(0, preparedMeasurements.size - 1) * spacingInPx,
        height = rowSize.height,
    )
    // For example, three 130px items with 16px padding and 16px spacing give 390 + 2·16 + 2·16 =
    // 454px.
    return layout(resultSize.width, resultSize.height) {
        placeRows(with(this@measureRows) { padding.roundToPx() }, preparedMeasurements, spacingInPx)
    }
}

private fun Placeable.PlacementScope.placeRows(
    paddingInPx: Int,
    preparedMeasurements: List<Placeable>,
    spacingInPx: Int,
) {
    // Spacing is added only between items. The end padding comes from the extra width reserved in
    // `resultSize`.
    var x = paddingInPx
    for (placeable in preparedMeasurements) {
        placeable.place(x, 0)
        x += placeable.width + spacingInPx
    }
}
