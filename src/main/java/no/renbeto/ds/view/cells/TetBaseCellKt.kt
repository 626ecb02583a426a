/*
 * Draws a cell as a themed surface that lays its content out in a padded column. The modifier
 * chain sets a minimum height, clips to the shape, adds ripple click handling when a callback is
 * given, then applies the disabled properties. The Surface takes its background from highlighted
 * and its border from selected. Checked swaps in the alternate content when one is supplied.
 */
package no.renbeto.ds.view.cells

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.onConditionNotNull
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import preview.ComponentPreview
import resources.R

/**
 * Each flag drives one thing: enabled and clickable together gate clicks, selected sets the
 * border, highlighted sets the background, and checked picks the content.
 */
@Composable
fun TetBaseCell(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    checked: Boolean = false,
    enabled: Boolean = true,
    clickable: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.cell_content_padding)),
    content: @Composable ColumnScope.() -> Unit,
    selectedContent: (@Composable ColumnScope.() -> Unit)? = null,
    role: Role = Role.Button,
    shape: CornerBasedShape = RoundedCornerShape(dimensionResource(R.dimen.cell_corner_radius)),
    highlighted: Boolean = false,
    onClick: (() -> Unit)?,
) {
    val strokeColor = TetTheme.colors.surface.border
    // Remembered so the same interaction source survives recomposition and the ripple state stays
    // with this cell.
    val interactionSourceLocal = remember { MutableInteractionSource() }

    // Clip comes before clickable so the ripple is bounded by the shape.
    val base =
        modifier
            .defaultMinSize(minHeight = 56.dp)
            .clip(shape)
            .onConditionNotNull(onClick) {
                // The click is registered with the callback passed as it, but is active only when
                // both enabled and clickable are true.
                clickable(
                    interactionSource = interactionSourceLocal,
                    indication = ripple(),
                    enabled = enabled && clickable,
                    role = role,
                    onClick = it,
                )
            }.setTetDisabledProperties(disabled = !enabled)

    Surface(
        modifier = base,
        shape = shape,
        color = if (highlighted) TetTheme.colors.palette.selectedBackground else TetTheme.colors.surface.background,
        border = BorderStroke(if (selected) 1.dp else (-1).dp, strokeColor),
    ) {
        Column(
            modifier =
            Modifier
                .padding(contentPadding),
        ) {
            // The alternative content replaces the regular one only while checked
            if (checked && selectedContent != null) {
                selectedContent()
            } else {
                content()
            }
        }
    }
}

/**
 * Shows the cell with empty content and no click handler, so only the themed, padded,
 * minimum-height surface appears.
 */
@ComponentPreview
@Composable
private fun TetCellDefaultPreview() {
    TetTheme {
        TetBaseCell(
            content = {},
            onClick = null,
        )
    }
}
