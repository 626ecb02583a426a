package no.renbeto.ds.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker
import resources.R

/**
 * TetCell is a fundamental UI component that can contain a primary and an optional secondary content
 * area it can also be styled with or with disabled state.
 *
 * @param modifier Compose modifier for layout customization.
 * @param bordered Whether the cell should display a border.
 * @param showSecondary Boolean for swapping primary/secondary view state
 * @param enabled Boolean for changing disabled visuals of cell
 * @param content Primary cell content as a RowScope-based composable.
 * @param secondaryContent Optional alternate content shown when [showSecondary] is true.
 * @param onClick Lambda to be invoked when the cell is clicked.
 */
@Composable
fun TetCell(
    modifier: Modifier = Modifier,
    bordered: Boolean = false,
    showSecondary: Boolean = false,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
    secondaryContent: @Composable (RowScope.() -> Unit)? = null,
    onClick: () -> Unit,
)
{
    // The flag is inverted because the modifier helper takes a disabled flag. The same state also
    // goes to Button below, so the disabled look and the blocked clicks stay in step.
    val modifierWithState = modifier.setTetDisabledProperties(enabled.not())
    val shape = RoundedCornerShape(dimensionResource(R.dimen.cell_corner_radius))
    val colors = ButtonDefaults.buttonColors(
        containerColor = TetTheme.colors.palette.cell,
        contentColor = LocalContentColor.current,
    )
    // A disabled cell gets zero elevation, so it sits flat whatever the resource values are.
    val elevation = ButtonDefaults.buttonElevation(
        defaultElevation = dimensionResource(R.dimen.cell_elevation),
        pressedElevation = dimensionResource(R.dimen.cell_pressed_elevation),
        disabledElevation = 0.dp,
    )

    val borderColor = TetTheme.colors.palette.border
    // A negative width draws no border at all
    val border = BorderStroke(width = if (bordered) 1.dp else (-1).dp, color = borderColor)

    // The Button content lambda has a RowScope receiver, which is why both content slots are
    // RowScope extensions.
    Button(
        onClick = onClick,
        modifier = modifierWithState,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
    ) {
        // Both conditions must hold. If showSecondary is true but no secondaryContent is given,
        // the primary content is shown instead of an empty cell.
        if (showSecondary && secondaryContent != null) {
            secondaryContent()
        } else {
            content()
        }
    }
}

@PreviewMarker
@Composable
private fun TetCellDefaultPreview() {
    TetTheme {
        TetCell(content = {}, onClick = {})
    }
}
