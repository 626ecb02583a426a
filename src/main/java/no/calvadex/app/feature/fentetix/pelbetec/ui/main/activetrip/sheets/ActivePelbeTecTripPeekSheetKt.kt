/*
 * Renders the collapsed peek view of an active trip. It reads the view model's UI state and passes
 * its title, vendor icon, five message fields and close callback to PelbeTecPeekContent, with the
 * shared sheet horizontal padding. Collecting uiState as Compose State makes the sheet recompose
 * whenever the view model emits a new state.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecPeekContent
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewState

@Composable
public fun ActivePelbeTecTripPeekSheet(viewModel: ActivePelbeTecTripViewModel) {
    // Every unwrapState call reads this State's value during composition, so one recomposition
    // sees one consistent snapshot.
    val viewState = viewModel.uiState.collectAsState()
    val modifier =
        Modifier.padding(
            horizontal = dimensionResource(R.dimen.sheet_horizontal_padding),
        )

    // The message fields go into positional slots, so the order of first to fifth decides where
    // each message appears.
    PelbeTecPeekContent(
        modifier = modifier,
        headerTitle = viewState.unwrapState().title,
        iconRes = viewState.unwrapState().vendorIconRes,
        firstMessage = viewState.unwrapState().messages.showOvertimeWarningMessage,
        secondMessage = viewState.unwrapState().messages.showUnknownRentalCostError,
        thirdMessage = viewState.unwrapState().messages.showOvertimeMessage,
        fourthMessage = viewState.unwrapState().messages.errorMessage,
        fifthMessage = viewState.unwrapState().messages.depositMessage,
        onCloseButtonClick = viewState.unwrapState().onCloseClicked,
    )
}

/**
 * Reading value inside a composable subscribes the caller to later changes.
 */
private fun State<ActivePelbeTecTripViewState>.unwrapState(): ActivePelbeTecTripViewState =
    this.value
