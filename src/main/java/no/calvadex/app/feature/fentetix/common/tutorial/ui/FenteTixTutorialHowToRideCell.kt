/*
 * Wraps the design-system Cell as a full-width row with an icon, a title and a trailing navigation
 * button that calls onClick; a themed preview renders it with all defaults.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import preview.PreviewMarker

/**
 * Default parameters are evaluated during composition, so the title's stringResource call resolves
 * against the current configuration.
 */
@Composable
fun FenteTixTutorialHowToRideCell(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_how_to_ride,
    title: String = stringResource(R.string.micro_mobility_tutorial_how_to_ride),
    onClick: () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the caller's modifiers apply first.
    Cell(
        modifier = modifier.fillMaxWidth(),
        text = title,
        icon = icon,
        trailing = ItemStyle.Trailing.TrailingNavButton,
        onClick = onClick,
    )
}

@PreviewMarker
@Composable
private fun FenteTixTutorialHowToRideCellPreview() {
    TetTheme {
        FenteTixTutorialHowToRideCell(
            onClick = {},
        )
    }
}
