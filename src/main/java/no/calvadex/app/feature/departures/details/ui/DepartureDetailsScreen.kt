/*
 * Hosts the departure details sheet. It collects the view model's UI state to drive the dialog and
 * the stop list. One-off side effects from a separate flow become a snackbar or calls to the
 * navigation callbacks supplied by the caller.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import com.google.android.material.snackbar.Snackbar
import app.feature.flows.CapacityFeedbackParams
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.departures.details.SideEffect
import no.calvadex.lib.data.favourites.FavouritePlace
import no.renbeto.ds.view.dialogs.TetDialog

@Composable
fun DepartureDetailsScreen(
    viewModel: DepartureDetailsViewModel,
    openCapacityFeedback: (CapacityFeedbackParams) -> Unit,
    openFavoriteLineInfo: () -> Unit,
    openFavouriteEdit: (FavouritePlace) -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // The host Android view is taken here because Snackbar.make attaches to a view rather than to
    // Compose.
    val view = LocalView.current

    // Effects come through their own flow, apart from the UI state, and each kind maps to one
    // callback or to a snackbar.
    LaunchSharedFlowEffect(viewModel.effectsFlow) {
        when (it) {
            is SideEffect.ShowCapacityInfoModal -> openCapacityFeedback(it.capacityFeedbackParams)
            is SideEffect.ShowFavoriteInfoActivity -> openFavoriteLineInfo()
            is SideEffect.Error -> {
                Snackbar.make(view, it.errorMessage, Snackbar.LENGTH_LONG).show()
            }
            is SideEffect.OpenLineFavourites -> openFavouriteEdit(it.favouritePlace)
        }
    }

    // The dialog is shown only while the state holds a dialog state, and a null value hides it.
    uiState.dialogState?.let {
        TetDialog(state = it)
    }

    DepartureDetailsSheetContent(
        journeyStops = uiState.journeyStops,
        showCapacity = uiState.is24HoursVisible,
        onReload = {
            viewModel.selectDefaultDeparture()
        },
        onCapacityClicked = { viewModel.trackJourneyItemClick(it) },
    )
}
