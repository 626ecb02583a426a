/*
 * Lays out two small secondary buttons side by side: one for changing the time and one for opening
 * filter options. Each button forwards its click to the caller's callback. The caller supplies the
 * labels as plain strings, while the icons and the spacing come from app resources.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.SecondaryButton

@Composable
fun TravelSuggestionsFabButtons(
    changeTimeText: String,
    filterText: String,
    onChangeTime: () -> Unit,
    onShowFilterOptions: () -> Unit,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier.fillMaxWidth()
    ) {
        // Weight 1f lets this button take whatever row width is left after the spacer and the
        // unweighted filter button, so only the filter button keeps its natural width.
        SecondaryButton(
            text = changeTimeText,
            onClick = { onChangeTime() },
            modifier = Modifier.weight(1f),
            size = ButtonEnums.ButtonSize.SMALL,
            iconRes = AppResources.Icons.change_time
        )
        // Fixed horizontal gap between the two buttons, taken from the item_spacing dimension.
        Spacer(Modifier.width(dimensionResource(AppResources.Dimens.item_spacing)))
        SecondaryButton(
            text = filterText,
            onClick = { onShowFilterOptions() },
            size = ButtonEnums.ButtonSize.SMALL,
            iconRes = AppResources.Icons.filter
        )
    }
}

/**
 * Renders inside TetTheme with fixed English labels and no-op callbacks, so clicks in the preview
 * do nothing.
 */
@Preview
@Composable
private fun TravelSuggestionsFabButtonsPreview() {
    TetTheme {
        TravelSuggestionsFabButtons(
            changeTimeText = "Change time",
            filterText = "Filter",
            onChangeTime = { },
            onShowFilterOptions = { }
        )
    }
}
