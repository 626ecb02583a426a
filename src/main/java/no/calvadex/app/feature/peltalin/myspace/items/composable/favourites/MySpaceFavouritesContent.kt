/*
 * Renders the favourites section of a personal space screen and turns the view model's one-off
 * events into navigation. MySpaceFavouritesContent reads the view model's state for an optional
 * dialog and the favourites lists, and forwards the add button to onAddFavourite. Events arriving
 * on viewEffects are handled in one of four ways: opening search through the caller's launcher,
 * showing a snackbar, starting FavouritesActivity with a JSON-encoded route, or calling
 * openSearch. The search result comes back through the launcher, so its handling belongs to
 * whoever created it.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.google.android.material.snackbar.Snackbar
import section.SectionTitle
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.favourites.FavouritesActivity
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.profile.favourites.openSearch
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.TetList
import org.koin.androidx.compose.koinViewModel
import app.compose.search.SearchField
import app.compose.search.SearchTab

/**
 * The view model defaults to the Koin-provided instance, while the launcher must come from the
 * caller so that the search result reaches the callback registered with it.
 */
@Suppress("LongMethod")
@Composable
fun MySpaceFavouritesContent(
    viewModel: MySpaceFavouritesViewModel = koinViewModel(),
    modifier: Modifier,
    searchActivityLauncher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>,
) {
    val currentState by viewModel.state.collectAsState()
    val context = LocalContext.current
    val view = LocalView.current

    // Navigation and snackbars are driven by emissions on this shared flow rather than by the
    // current state, so they are triggered once per event.
    LaunchSharedFlowEffect(sharedFlow = viewModel.viewEffects) { event ->
        when (event) {
            is MySpaceFavouritesEvent.AskForFromPlace ->
                launchSearchForPlace(
                    searchActivityLauncher = searchActivityLauncher,
                    searchFieldPlaceholder = context.getString(AppResources.strings.strings_search_from_placeholder),
                    place = event.toPlace,
                )
            is MySpaceFavouritesEvent.ShowErrorMessage -> Snackbar.make(view, event.errorMessage, Snackbar.LENGTH_LONG).show()
            is MySpaceFavouritesEvent.GoToFavourites -> context.launchFavourites(event.favouriteRoute)
            // GoToAddFavourite is an object, so it is matched by equality rather than with is.
            MySpaceFavouritesEvent.GoToAddFavourite -> openSearch(context)
        }
    }

    // The dialog is composed only while dialogState is non-null; setting it back to null in state
    // removes it.
    currentState.dialogState?.let { TetDialog(state = it) }

    Column(modifier = modifier) {
        SectionTitle(
            stringResource(id = AppResources.strings.strings_pages_profile_favouritesLabel),
            false,
            Modifier.padding(bottom = dimensionResource(id = AppResources.fraction.fraction_space40)),
        )

        // A null favouritesLists skips this loop, leaving only the title and the add item; every
        // list, including the last, gets a space16 gap after it.
        currentState.favouritesLists?.forEach { list ->
            TetList(items = list)
            Spacer(Modifier.height(dimensionResource(id = AppResources.fraction.fraction_space16)))
        }
        MySpaceAddFavouritesItem(onClick = { viewModel.onAddFavourite() })
    }
}

private fun Context.launchFavourites(route: FavouritesRoute) {
    // The route travels as a JSON string under the favourite_start_destination key, so the
    // receiving side must decode that key as a FavouritesRoute.
    val intent = Intent(this, FavouritesActivity::class.java).putExtra(
        "favourite_start_destination",
        Json.encodeToString(route),
    )
    this.startActivity(intent)
}

fun launchSearchForPlace(
    searchActivityLauncher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>,
    searchFieldPlaceholder: String,
    place: Place?,
) {
    val extraFilters = setOf(
        ResultFilter.ShowFavourites,
        ResultFilter.ShowTravelSearch,
    )
    // Search opens with the From field focused and empty and To preset to place, which may be
    // null, so the user only has to choose a starting point.
    searchActivityLauncher.launch(
        SearchParameters(
            focusedSearchField = SearchField.From,
            selectedFrom = null,
            selectedTo = place,
            features = extraFilters,
            searchSource = SearchTab.TripTab,
            searchFieldPlaceholder = searchFieldPlaceholder,
        ),
    )
}
