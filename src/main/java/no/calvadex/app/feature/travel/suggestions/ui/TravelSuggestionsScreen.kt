/*
 * Builds the travel suggestions screen around a view model: state drives the top bar and content,
 * UI callbacks go to view model methods, and one-off effects from viewModel.events become toasts,
 * accessibility announcements or navigation. Tapping a place opens a search activity through one
 * launcher, and a travel search result comes back as a new place pair. A demand responsive
 * transport request either starts login through a second launcher, whose OK result calls
 * onLoginSuccess, or passes a route to the caller. Both launchers are created on every composition
 * so that effects and callbacks can launch them later.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.compose.search.SearchField
import app.compose.search.SearchTab
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.handleSearchResult
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsEffect
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.PlaceToPlace
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize

/**
 * Shows the travel suggestions and turns the view model's effects into toasts, accessibility
 * announcements, the login flow or demand responsive transport navigation.
 */
@Composable
fun TravelSuggestionsScreen(
    viewModel: TravelSuggestionsViewModel,
    onNavigateBack: () -> Unit,
    onChangeTime: () -> Unit,
    onShowFilterSuggestions: () -> Unit,
    onStartDemandResponsiveTransport: (DemandResponsiveTransportRoute) -> Unit,
) {
    // The context is captured here because the effect handler needs it for Toast and cannot read
    // composition locals itself.
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    val view = LocalView.current
    // The strings are resolved now because stringResource is composable and cannot be called
    // inside the effect or click lambdas, which only capture these values.
    val dismissAnnouncement = stringResource(id = AppResources.StringIds.dismissAnnouncement)
    val refreshCompleted = stringResource(id = AppResources.StringIds.refreshCompleted)
    val fromTag = stringResource(id = AppResources.StringIds.fromSearchTitle)
    val toTag = stringResource(id = AppResources.StringIds.toSearchTitle)

    // Each search result goes through handleActivityResult, so only a travel search result changes
    // the view model's places.
    val searchLauncher = rememberLauncherForActivityResult(
        SearchActivityContract(),
    ) { result -> handleActivityResult(viewModel, result) }

    val authLauncher = rememberLauncherForActivityResult(
        AuthenticationResultContract(),
    ) { requestCode -> handleRequestCode(viewModel, requestCode) }

    // The effect runs each collected event once, so a toast or announcement does not repeat on
    // recomposition.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is TravelSuggestionsEffect.Error -> Toast
                .makeText(context, event.message, Toast.LENGTH_LONG)
                .show()

            is TravelSuggestionsEffect.ContentDescriptionAnnouncement -> {
                view.announceForAccessibility(event.message)
            }

            is TravelSuggestionsEffect.RefreshingCompleted -> {
                view.announceForAccessibility(refreshCompleted)
            }

            is TravelSuggestionsEffect.DemandResponseTransportLoadingStart -> {
                // Login comes first: when both shouldLogIn and showDrtOnboarding are true, only
                // the login launcher starts, and a successful result reaches the view model
                // through handleRequestCode.
                if (event.shouldLogIn) {
                    authLauncher.launch(0)
                } else if (event.showDrtOnboarding) {
                    onStartDemandResponsiveTransport(
                        DemandResponsiveTransportRoute.Onboarding(
                            searchParameters = event.searchParameters,
                        ),
                    )
                } else {
                    // When no login or onboarding is needed, the caller gets a ChooseTravellers
                    // route with the eligibility check kept on.
                    onStartDemandResponsiveTransport(
                        DemandResponsiveTransportRoute.ChooseTravellers(
                            searchParameters = event.searchParameters,
                            skipEligibilityCheck = false,
                        ),
                    )
                }
            }
        }
    }
    // The content description is read from state inside the semantics block, so it changes
    // whenever the view model publishes a new topBarContentDescription.
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize().semantics { contentDescription = state.topBarContentDescription },
        title = stringResource(AppResources.StringIds.title),
        size = TopAppBarSize.Small,
        onNavigateUp = onNavigateBack,
    ) {
        val isRefreshing = state.isRefreshing
        val dialogOnSuggestionsState = state.dialogOnSuggestionsState

        // Tapping the search field swaps the places in the view model and opens no search, while
        // the place callbacks open the search activity. Dismissing the push announcement reads the
        // dismissal aloud first and then retries.
        travelSuggestionsContent(
            state = state,
            isRefreshing = isRefreshing,
            dialogState = dialogOnSuggestionsState,
            onTripSelected = { trip, visualTrip ->
                viewModel.onTripSelected(trip, visualTrip.tag)
            },
            onFromPlaceSelected = { from ->
                onFromPlaceSelected(fromTag, searchLauncher, from)
            },
            onToPlaceSelected = { to ->
                onToPlaceSelected(toTag, searchLauncher, to)
            },
            onSearchFieldClicked = {
                viewModel.onSwapQueryPlaces()
            },
            onChangeTime = onChangeTime,
            onShowFilterSuggestions = {
                onShowFilterSuggestions()
            },
            onRefresh = {
                viewModel.fetchMoreSuggestions()
            },
            onDissmissPushAnnouncement = {
                view.announceForAccessibility(dismissAnnouncement)
                viewModel.onRetryClick()
            },
            onDismissDrtDialog = {
                viewModel.resetTravelModes()
            },
            onDemandResponsiveTransportRequested = {
                viewModel.onDemandResponsiveTransportClick(it)
            },
            cancellationsList = state.cancellationsList,
        )
    }
}

/**
 * applySearchResult is the callback given to handleSearchResult, which receives the launcher's
 * Outcome.
 */
private fun handleActivityResult(
    viewModel: TravelSuggestionsViewModel,
    activityResult: Outcome<SearchResult>,
) {
    handleSearchResult(activityResult = activityResult) { applySearchResult(viewModel, it) }
}

private fun applySearchResult(
    viewModel: TravelSuggestionsViewModel,
    searchResult: SearchResult,
) = when (searchResult.selectionItem) {
    is SearchResult2.TravelSearchResult -> {
        // Every selection kind other than TravelSearchResult falls to the else branch and changes
        // nothing. A travel search replaces both places at once with its fromPlace and toPlace.
        viewModel.onPlaceToPlaceChanged(PlaceToPlace(searchResult.selectionItem.search.fromPlace, searchResult.selectionItem.search.toPlace))
    }

    else -> Unit
}

private fun handleRequestCode(
    viewModel: TravelSuggestionsViewModel,
    requestCode: Int,
) {
    // Only RESULT_OK counts as a completed login; any other code leaves the view model untouched,
    // so no route is opened.
    if (requestCode == Activity.RESULT_OK) {
        viewModel.onLoginSuccess()
    }
}

/**
 * Opens the search with the From field focused. Both current places are passed so the search
 * screen can show the pair, with favourites and my position offered as results.
 */
private fun onFromPlaceSelected(
    fromTag: String,
    searchLauncher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>,
    from: PlaceToPlace,
) {
    searchLauncher.launch(
        SearchParameters(
            searchSource = SearchTab.TripTab,
            focusedSearchField = SearchField.From,
            searchFieldPlaceholder = fromTag,
            features = setOf(
                ResultFilter.ShowFavourites,
                ResultFilter.ShowMyPosition,
            ),
            selectedFrom = from.from,
            selectedTo = from.to,
        ),
    )
}

/**
 * Same as onFromPlaceSelected except the To field gets focus and toTag is the placeholder; from
 * and to are passed unchanged, not swapped.
 */
private fun onToPlaceSelected(
    toTag: String,
    searchLauncher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>,
    to: PlaceToPlace,
) {
    searchLauncher.launch(
        SearchParameters(
            searchSource = SearchTab.TripTab,
            focusedSearchField = SearchField.To,
            searchFieldPlaceholder = toTag,
            features = setOf(
                ResultFilter.ShowFavourites,
                ResultFilter.ShowMyPosition,
            ),
            selectedFrom = to.from,
            selectedTo = to.to,
        ),

    )
}
