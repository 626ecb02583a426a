/*
 * Renders a search panel: a tab selector on top, and below it either a from/to trip input or a
 * single departures input, chosen by selectedTab. Every tap becomes a HomeEvent passed to the one
 * onClick callback. The selected tab and the places live with the caller, which must pass them
 * back in to change what is shown. Three previews render it under TetTheme.
 */
package app.compose.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.departure.HomeEvent
import app.preview.TetThemePreview
import no.calvadex.app.R
import no.calvadex.lib.data.place.Place
import no.renbeto.ds.themes.TetTheme

@Composable
fun MySpaceSearchContent(
    selectedTab: SearchTab,
    from: Place?,
    to: Place?,
    onClick: (HomeEvent) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        // A tab tap only reports the clicked tab as SearchTabClicked. The highlight does not move
        // until the caller passes a new selectedTab.
        SearchTab(
            selectedTab = selectedTab,
            onTabClicked = { clickedTab -> onClick(HomeEvent.SearchTabClicked(clickedTab)) },
        )
        // Any tab other than TripTab falls to the departures input.
        if (selectedTab == SearchTab.TripTab) {
            // The radius is read from a dimension resource and used only for the two bottom
            // corners, so the top corners stay square.
            val cornerRadius = dimensionResource(R.dimen.sizing_corner_radius_main)
            // Both field events carry the current from and to, whichever field was tapped. A null
            // place gives null text.
            TravelSuggestionQueryInput(
                fromText = from?.name,
                toText = to?.name,
                onFromClicked = {
                    onClick(HomeEvent.SearchEditFieldClicked(SearchTab.TripTab, SearchField.From, from, to))
                },
                onToClicked = {
                    onClick(HomeEvent.SearchEditFieldClicked(SearchTab.TripTab, SearchField.To, from, to))
                },
                onSwapQueryPlaces = { onClick(HomeEvent.SearchSwapClicked) },
                shape = RoundedCornerShape(
                    bottomEnd = cornerRadius,
                    bottomStart = cornerRadius,
                ),
            )
        } else {
            // This input always reports the From field with null places, so the from and to
            // parameters play no part on this tab.
            DeparturesTabQueryInput(
                onClick = {
                    onClick(HomeEvent.SearchEditFieldClicked(SearchTab.DeparturesTab, SearchField.From, null, null))
                },
            )
        }
    }
}

@TetThemePreview
@Composable
private fun MySpaceSearchItemTripSelectedPreview() {
    TetTheme {
        MySpaceSearchContent(
            selectedTab = SearchTab.TripTab,
            from = null,
            to = null,
            onClick = {},
            modifier = Modifier,
        )
    }
}

@TetThemePreview
@Composable
private fun MySpaceSearchItemTripSelectedEmptyFromPreview() {
    TetTheme {
        MySpaceSearchContent(
            selectedTab = SearchTab.TripTab,
            from = null,
            to = null,
            onClick = {},
            modifier = Modifier,
        )
    }
}

@TetThemePreview
@Composable
private fun MySpaceSearchItemDeparturesSelectedPreview() {
    // The null from and to make no difference here, since the departures branch ignores them.
    TetTheme {
        MySpaceSearchContent(
            selectedTab = SearchTab.DeparturesTab,
            from = null,
            to = null,
            onClick = {},
            modifier = Modifier,
        )
    }
}
