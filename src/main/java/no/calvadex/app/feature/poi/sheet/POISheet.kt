/*
 * Draws the POI info sheet from the view model's state and connects it to the search screen. When
 * the view model emits AskForToPlace, a search activity is launched with the other place already
 * filled in. Its result returns through handleSearchResults, and after a tag check the chosen
 * departure place goes to viewModel.navigateTo. Clicks in the sheet call selectPoi and
 * navigateToDestination directly.
 */
package no.calvadex.app.feature.poi.sheet

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.poi.POIViewModel
import no.calvadex.app.feature.poi.POIViewState
import no.calvadex.app.feature.poi.ViewEffect
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.handleSearchResult
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.lib.data.common.Outcome
import app.compose.search.SearchField
import app.compose.search.SearchTab

@Composable
internal fun POISheet(viewModel: POIViewModel) {
    val context = LocalContext.current
    // The launcher is remembered across recompositions, and its callback passes the search outcome
    // on together with the context and view model captured here.
    val getSearchResult =
        rememberLauncherForActivityResult(
            contract = SearchActivityContract(),
        ) { result ->
            handleSearchResults(context, viewModel, result)
        }

    val viewState = viewModel.viewState.collectAsState()
    val poiSheetItem = viewState.unwrap().selectedPOI

    LaunchSharedFlowEffect(viewModel.effects) { effect ->
        when (effect) {
            is ViewEffect.AskForToPlace -> {
                // The From field is focused and left null, while To is set to effect.otherPlace.
                // The tag holds the poi_search_tag string, which navigateToSearchResult checks
                // again when the result comes back.
                getSearchResult.launch(
                    SearchParameters(
                        searchSource = SearchTab.TripTab,
                        tag = context.getString(AppResources.Strings.poi_search_tag),
                        searchFieldPlaceholder = SearchActivity.SEARCH_LABEL,
                        focusedSearchField = SearchField.From,
                        selectedFrom = null,
                        selectedTo = effect.otherPlace,
                    ),
                )
            }
        }
    }

    // Nothing is drawn until a POI is selected, and the nearby list is read from the same view
    // state.
    if (poiSheetItem != null) {
        val poiList = viewState.unwrap().nearByPOI
        POIInfoSheetContent(
            selectedPOI = poiSheetItem,
            otherPOI = poiList,
            onPOIClick = { poiId -> viewModel.selectPoi(poiId) },
            onGetDirections = { viewModel.navigateToDestination() },
        )
    }
}

/**
 * Reads the current state value during composition, so any change to viewState recomposes
 * POISheet.
 */
private fun State<POIViewState>.unwrap() = value

private fun handleSearchResults(
    context: Context,
    viewModel: POIViewModel,
    result: Outcome<SearchResult>,
) {
    handleSearchResult(result) { searchResult ->
        navigateToSearchResult(context, viewModel, searchResult)
    }
}

private fun navigateToSearchResult(
    context: Context,
    viewModel: POIViewModel,
    searchResult: SearchResult,
) {
    // The trip tab's search completes a trip search; the place chosen is its one end.
    (searchResult.selectionItem as? SearchResult2.TravelSearchResult)?.let { placeResult ->
        val departurePlace = placeResult.search.fromPlace
        // A result is dropped without navigating if its from place is null or its tag is not the
        // poi_search_tag string.
        if (departurePlace != null &&
            searchResult.tag == context.getString(AppResources.Strings.poi_search_tag)
        ) {
            viewModel.navigateTo(
                from = departurePlace,
            )
        }
    }
}
