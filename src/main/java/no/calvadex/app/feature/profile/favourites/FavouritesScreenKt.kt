/*
 * Renders the favourites screen from the view model's state and reacts to its one-time events.
 * Each new state recomposes the column, and each resume calls getFavourites to reload. Events
 * either show a snackbar, start search to add a favourite, or pass the chosen place to the
 * caller's navigation callbacks. openSearch builds the search intent from the default parameters,
 * with the favourite tab as the source.
 */
package no.calvadex.app.feature.profile.favourites

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.lib.data.favourites.FavouritePlace
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import app.compose.search.SearchTab
import app.ui.progress.CircularProgressIndicator

/**
 * Screen composable displaying the favourites list or an empty state or loading indicator
 */
@Composable
fun FavouritesScreen(
    onNavigateBack: () -> Unit,
    onNavigateToEditAddressFavourite: (FavouritePlace) -> Unit,
    onNavigateToEditStopPlaceFavourite: (FavouritePlace) -> Unit,
    viewModel: FavouritesViewModel = koinViewModel(),
) {
    // Reading through the delegate subscribes this composable, so any new view state triggers
    // recomposition.
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val view = LocalView.current
    // React to lifecycle events, so that we reload favourites on resume
    val lifecycleEvent = rememberLifecycleEvent()
    // Keyed on the lifecycle event, so the block reruns each time the event changes, but only
    // ON_RESUME triggers a reload.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.getFavourites()
        }
    }
    // Collect view effects (one-time events)
    LaunchSharedFlowEffect(viewModel.viewEffects) {
        when (it) {
            is FavouritesEvent.Error -> {
                // Needs the hosting Android view, since Snackbar is a View-based component rather
                // than a Compose one.
                Snackbar.make(view, it.errorMessage, Snackbar.LENGTH_LONG).show()
            }

            is FavouritesEvent.GoToAddFavourites -> {
                // Adding is handled by a separate activity, not by the navigation callbacks passed
                // in.
                openSearch(context)
            }

            is FavouritesEvent.GoToEditAddressFavourite -> {
                onNavigateToEditAddressFavourite(it.favouritePlace)
            }

            is FavouritesEvent.GoToEditStopPlaceFavourite -> {
                onNavigateToEditStopPlaceFavourite(it.favouritePlace)
            }
        }
    }
    ColumnWithTopAppBar(
        title = stringResource(R.string.favourites_title),
        onNavigateUp = onNavigateBack,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The dialog is drawn independently of the branch below, so it can appear over
            // loading, empty or list content.
            state.dialogState?.let { detail ->
                TetDialog(state = detail)
            }
            when {
                // Order matters: loading wins over the empty check, so an empty list during a
                // reload shows the spinner, not the empty state.
                state.isLoading -> {
                    CircularProgressIndicator()
                }

                // Emptiness is judged on favourites, while the list below is built from placeList
                // and stopPlaceList.
                state.favourites.isEmpty() -> {
                    FavouritesEmptyContent(viewModel::onAddClick)
                }

                else -> {
                    FavouritesContent(
                        placeList = state.placeList,
                        stopPlaceList = state.stopPlaceList,
                        onClickAddToFavourites = viewModel::onAddClick,
                    )
                }
            }
        }
    }
}

/**
 * Starts the search activity used to add a favourite
 */
fun openSearch(context: Context) {
    val searchParams = SearchActivity.DEFAULT_SEARCH_PARAMS
    // copy keeps every other default search parameter and only switches the source tab to
    // Favourite.
    val finalSearchParams = searchParams.copy(searchSource = SearchTab.Favourite)
    val intent = SearchActivity.createIntent(context, finalSearchParams)
    context.startActivity(intent)
}
