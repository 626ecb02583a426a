/*
 * Binds the booking-in-progress view model to its content. UI state is collected with lifecycle
 * awareness, and one-off effects from the view model's flow trigger the caller's navigation. The
 * system back press is swallowed, so this screen calls onNavigateBack only on a NavigateBack
 * effect.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel

/**
 * The composable wrapping the screen that is shown when the user has just booked a DRT trip.
 */
@Composable
internal fun BookingInProgressScreen(onNavigateBack: () -> Unit) {
    val viewModel: DemandResponsiveTransportBookingInProgressViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, so state stops updating in the
    // background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val viewEffects = viewModel.viewEffects

    LaunchSharedFlowEffect(viewEffects) { effect ->
        when (effect) {
            BookingInProgressEvent.NavigateBack.INSTANCE -> onNavigateBack()
        }
    }

    // Prevent back button
    BackHandler {}

    BookingInProgressContent(
        state = state,
        buttonState = viewModel.progressState,
        onClickCancel = viewModel::showCancelDialog,
    )
}
