/*
 * Floats a header and a right-aligned column of content above a movable anchor such as a sheet
 * edge. A custom layout step places the block using the anchor height and pixel offset. Both
 * values are lambdas read inside that step, so any state they read triggers re-placement rather
 * than recomposition. The block sits at the right edge and never goes above the top window inset.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import no.calvadex.app.common.android.ruterWindowTopInsets
import kotlin.math.max

@Composable
fun GarriRenAreaSheet(
    headerContent: @Composable () -> Unit = {},
    welteLinContent: @Composable () -> Unit,
    maxAnchorHeight: () -> Int,
    pixelOffset: () -> Int,
) {
    val windowInsets = ruterWindowTopInsets()
    val topInset = windowInsets.calculateTopPadding()

    Box(
        modifier =
            Modifier
                .semantics {
                    // As one traversal group with index 3, accessibility services visit this block
                    // as a unit, after siblings that have a lower traversal index.
                    isTraversalGroup = true
                    traversalIndex = 3f
                }.fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
                .layout { measurable, constraints ->
                    val anchorHeight = maxAnchorHeight()

                    // The child is measured with the incoming constraints unchanged, so its height
                    // is known before y is computed.
                    val placeable = measurable.measure(constraints)

                    // Places the area above the anchor, clamped between the top inset and the max height
                    val y =
                        (max(pixelOffset(), anchorHeight) - placeable.height - 64)
                            .coerceIn(topInset.toPx().toInt(), constraints.maxHeight)

                    // Example: with offset 900, anchor height 700 and child height 200, y is 900 −
                    // 200 − 64 = 636 px. With offset 200 and anchor 100, the result −64 is raised
                    // to the top inset in pixels.
                    layout(placeable.width, placeable.height) {
                        // Subtracting the child width from the maximum width pins the block to the
                        // right side whatever its width.
                        placeable.place(
                            x = constraints.maxWidth - placeable.width,
                            y = y,
                        )
                    }
                },
    ) {
        // The header and the side content share one Box and may overlap: the header is
        // bottom-centered and the column sits bottom right.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            headerContent()
        }

        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = AbsoluteAlignment.Right,
            ) {
                // Items emitted here get 8dp gaps and stay right-aligned even in right-to-left
                // layouts, because AbsoluteAlignment ignores layout direction.
                welteLinContent()
            }
        }
    }
}
