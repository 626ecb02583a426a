/*
 * Draws the my space sheet from the view model's state and routes its taps. MySpaceSheet collects
 * uiState, remembers a scroll state and a search launcher whose result goes back to
 * onSearchResult, and hands all of them to MySpaceSheetContent. mySpaceClick builds the tap
 * handler. That handler opens the search or the situations screen itself and passes every other
 * event to handleAdapterEvent.
 */
package no.calvadex.app.feature.peltalin.myspace

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.ui.platform.LocalContext
import app.compose.search.SearchField
import app.compose.search.SearchTab
import app.departure.HomeEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.app.AppResources
import no.calvadex.app.R
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.ResultFilterDefaults
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.handleSearchResult
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.situation.Situation

/**
 * The "my space" sheet, which both sheet containers show at the bottom of the stack: the view model's items around
 * the search box. Taps go back to the view model.
 */
@Composable
fun MySpaceSheet(viewModel: MySpaceViewModel) {
    // The scroll state is remembered here, so new items arriving in uiState don't reset the scroll
    // position.
    val scrollState = rememberScrollState()
    val uiState by viewModel.uiState.collectAsState()
    // The launcher is registered during composition, before any tap can use it. In the callback,
    // handleSearchResult unwraps the Outcome, and only the result's selectionItem is passed to
    // onSearchResult.
    val launcher = rememberLauncherForActivityResult(SearchActivityContract()) { result ->
        handleSearchResult(result) { viewModel.onSearchResult(it.selectionItem) }
    }

    // onClick comes from mySpaceClick, so search-field and situations taps never reach the view
    // model directly.
    MySpaceSheetContent(
        selectedTab = uiState.selectedTab,
        from = uiState.fromPlace,
        to = uiState.toPlace,
        data = uiState.items,
        scrollState = scrollState,
        onClick = mySpaceClick(viewModel, launcher),
        launcher = launcher,
    )
}

/**
 * The taps that start other screens: the search box's fields open the search on their tab (as home's other trip
 * searches open it), a situations item the situations; the others go to the view model.
 */
@Composable
internal fun mySpaceClick(
    viewModel: MySpaceViewModel,
    launcher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>?,
): (HomeEvent) -> Unit {
    // Context and navigator are read here, during composition, because the returned lambda runs
    // later, outside composition, where it can't read composition locals.
    val context = LocalContext.current
    val navigator = LocalRootNavigator.current
    // A null launcher makes search-field taps do nothing, because launch is called with ?. A
    // situations tap passes its list to the route as a JSON string.
    return { event ->
        when (event) {
            is HomeEvent.SearchEditFieldClicked -> launcher?.launch(
                SearchParameters(
                    searchSource = event.searchSource,
                    focusedSearchField = event.field,
                    searchFieldPlaceholder = context.getString(
                        when {
                            // The tab is checked first. Any tab other than TripTab gets the
                            // departures placeholder, so a tap on the To field of the departures
                            // tab still gets it. On the trip tab, To gets the "to" title and every
                            // other field the "from" title.
                            event.searchSource != SearchTab.TripTab -> R.string.departures_query_placeholder
                            event.field == SearchField.To -> AppResources.StringIds.toSearchTitle
                            else -> AppResources.StringIds.fromSearchTitle
                        },
                    ),
                    features = if (event.searchSource == SearchTab.TripTab) setOf(ResultFilter.ShowFavourites, ResultFilter.ShowTravelSearch) else ResultFilterDefaults.getDefaultFilters(),
                    selectedFrom = event.fromPlace,
                    selectedTo = event.toPlace,
                ),
            )
            is HomeEvent.SituationsClicked -> navigator.navigate(
                RootRoute.Situations(Json.encodeToString(ListSerializer(Situation.serializer()), event.situations), SituationAnalyticsSource.HOME_SCREEN),
            )
            else -> viewModel.handleAdapterEvent(event)
        }
    }
}
