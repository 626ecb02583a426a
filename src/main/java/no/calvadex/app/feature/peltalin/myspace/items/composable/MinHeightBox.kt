/*
 * Lays out content in a Box that takes at least minHeight dp of height, using a fixed-height
 * spacer placed beside the content.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MinHeightBox(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterStart,
    propagateMinConstraints: Boolean = false,
    minHeight: Float,
    content: @Composable BoxScope.() -> Unit
) {
    // IntrinsicSize.Min makes the Box as tall as the taller of the spacer and the content's
    // minimum intrinsic height; minHeight 48 with 30 dp content gives 48 dp.
    Box(modifier = modifier.height(IntrinsicSize.Min), contentAlignment = alignment, propagateMinConstraints = propagateMinConstraints) {
        // Invisible spacer that enforces the minimum height of the box
        Spacer(
            modifier = Modifier.height(minHeight.dp)
        )
        content()
    }
}
