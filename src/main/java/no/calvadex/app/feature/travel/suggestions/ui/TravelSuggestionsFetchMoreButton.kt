/*
 * Shows a single centred secondary button that calls onFetchMore when tapped. Unlike the other
 * button composables, it resolves its own label from the fetch_more string resource. The
 * full-width row adds vertical item_spacing padding to separate the button from the content around
 * it.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.SecondaryButton

@Composable
fun TravelSuggestionsFetchMoreButton(
    onFetchMore: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(AppResources.Dimens.item_spacing)),
        horizontalArrangement = Arrangement.Center
    ) {
        // The horizontal padding is passed into the button itself, so it widens the button around
        // its label instead of adding space to the row.
        SecondaryButton(
            text = stringResource(AppResources.Strings.fetch_more),
            onClick = { onFetchMore() },
            padding = PaddingValues(horizontal = dimensionResource(AppResources.Dimens.horizontal_padding))
        )
    }
}

/**
 * Preview with a no-op callback, shown inside TetTheme so the button gets the design-system
 * styling.
 */
@Preview
@Composable
private fun TravelSuggestionsFetchMoreButtonPreview() {
    TetTheme {
        TravelSuggestionsFetchMoreButton(onFetchMore = { })
    }
}
