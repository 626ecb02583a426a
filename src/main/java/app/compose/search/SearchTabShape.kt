/*
 * Defines a Compose Shape for a search tab. Its outline is a generic path that createTabShapePath
 * builds from the layout size, the corner value, the selection state and whether the tab is first.
 * All inputs are constructor values that never change.
 */
package app.compose.search

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape of a search tab.
 */
@Stable
class SearchTabShape(
    private val cornerRadius: Dp,
    private val isFirst: Boolean,
    private val isSelected: Boolean
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The dp radius is converted to pixels and doubled. For example, 8dp at density 2 becomes
        // 16px and then 32px.
        val width = with(density) {
            cornerRadius.toPx() * 2
        }
        // isFirst is passed as isLeftTab, and layoutDirection is not passed on, so the same path
        // results in left-to-right and right-to-left layouts.
        return Outline.Generic(
            createTabShapePath(
                layoutSize = size,
                cornerRadius = width,
                isSelected = isSelected,
                isLeftTab = isFirst
            )
        )
    }

    override fun toString() = "RuterDepartureTabShape"
}
