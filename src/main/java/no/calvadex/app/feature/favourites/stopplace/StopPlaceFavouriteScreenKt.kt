/*
 * Renders the stop-place favourite screen from a view model that Koin supplies by default,
 * recomposing whenever its UI state flow emits. One-shot actions arrive on a separate shared flow
 * and are mapped to the caller's navigation callbacks, so the view model asks for navigation but
 * never performs it. The system back press, the up arrow and the NavigateBack action all end in
 * onNavigateBack. Click handlers live in the state object and are passed straight through to the
 * content.
 */
package no.calvadex.app.feature.favourites.stopplace

import androidx.activity.compose.BackHandler
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.favourites.FavouritePlace
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun StopPlaceFavouriteScreen(
    viewModel: StopPlaceFavouriteViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onFinish: () -> Unit,
    onExit: () -> Unit,
    onNavigateToAddLineFavourites: (FavouritePlace) -> Unit,
    onOpenLoginFlow: () -> Unit,
) {
    val viewState by viewModel.uiStateFlow.collectAsState()

    // Re-checks the login prompt on every resume, so a change made while the screen was paused,
    // such as after the login flow, shows when it returns.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshLoginPrompt()
    }

    BackHandler {
        onNavigateBack()
    }
    // Finish and NavigateBack reach different callbacks, and OpenAddLineFavourites forwards the
    // place it carries.
    LaunchSharedFlowEffect(viewModel.viewEffectFlow) { action ->
        when (action) {
            StopPlaceAction.NavigateBack -> {
                onNavigateBack()
            }
            StopPlaceAction.Finish -> {
                onFinish()
            }
            StopPlaceAction.OpenLoginFlow -> {
                onOpenLoginFlow()
            }
            is StopPlaceAction.OpenAddLineFavourites -> {
                onNavigateToAddLineFavourites(action.place)
            }
        }
    }

    // The dialog exists only while dialogState is non-null, so setting it to null in state
    // dismisses it.
    viewState.dialogState?.let {
        TetDialog(it)
    }

    ColumnWithTopAppBar(
        title = viewState.topAppBarTitle,
        onNavigateUp = { onNavigateBack.invoke() },
        actions = {
            // An existing favourite can be deleted from the top app bar
            if (viewState.isExistingFavourite) {
                IconButton(onClick = viewState.deleteClicked) {
                    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
                }
            } else {
                // A new favourite gets a close icon that calls onExit, not onNavigateBack.
                TopAppBarComponents.DefaultCloseIcon { onExit.invoke() }
            }
        }
    ) {
        StopPlaceFavouriteContent(
            header = viewState.header,
            description = viewState.description,
            errorMessage = viewState.generalErrorMessage,
            saveClicked = viewState.saveClicked,
            onAnimationEnd = {
                viewState.onAnimationEnd(it)
            },
            progressButtonState = viewState.progressButtonState,
            isLoggedIn = viewState.showLoginPrompt,
            onLoginClicked = viewState.onLoginClicked,
            lineFavourites = viewState.lineFavourites,
            onAddLineFavouritesClicked = viewState.onAddLineFavouritesClicked,
            showAddButton = viewState.showSaveButton,
            isLoading = viewState.isLoading,
        )
    }
}
