package no.calvadex.app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout

/**
 * Lays out [content] with the width of [referenceComponent] and the height of [content].
 * [referenceComponent] is only measured, not placed. The content is placed at the top and,
 * when [centered] is true, horizontally centered within the reference width; otherwise at the start.
 */
@Composable
fun ComposableWithDependentWidth(
    centered: Boolean,
    content: @Composable () -> Unit,
    referenceComponent: @Composable () -> Unit,
) {
    Layout(
        content = {
            referenceComponent()
            content()
        },
    ) { measurables, constraints ->
        val placeables = measurables.map { measurable -> measurable.measure(constraints) }

        // Children are measured in the order they are emitted, so the first placeable belongs to
        // referenceComponent and the last to content; each lambda is assumed to emit a single
        // root.
        val referenceComponentPlaceable = placeables.first()
        val contentPlaceable = placeables.last()

        // With a reference width of 200 and content width of 120, the offset is 40; wider content
        // gives a negative offset.
        val offsetX = if (centered) {
            (referenceComponentPlaceable.width - contentPlaceable.width) / 2
        } else {
            0
        }

        // Place the contentPlaceable in the layout
        layout(referenceComponentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(offsetX, 0)
        }
    }
}
