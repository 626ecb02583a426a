/*
 * Runs the screen shown while a demand-responsive transport booking is being confirmed. Creation
 * starts four coroutines in viewModelScope: two timers that change the message after 15 and 30
 * seconds, a connectivity watcher, and a trip observer that leaves the screen once the trip is no
 * longer OFFERED. All of them write into one MutableStateFlow exposed as uiState, while one-off
 * navigation goes through viewEffects. Cancelling starts in showCancelDialog, whose confirm
 * callback cancelTrip deletes the booking and moves progressState through loading to success or
 * error.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import errorcode.ApiErrorCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.model.TripStatus
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

@Stable
internal class DemandResponsiveTransportBookingInProgressViewModel(
    savedStateHandle: SavedStateHandle,
    private val drtDataSource: DrtRepository,
    private val resourceProvider: ResourceProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val appLogger: AppLogger,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
) : ViewModel() {
    /**
     * Read from the navigation route arguments and used both to observe the trip and to delete the
     * booking.
     */
    private val tripId: String =
        savedStateHandle
            .toRoute<DemandResponsiveTransportRoute.DemandResponsiveTransportInProgress>()
            .tripId

    /**
     * Starts with the default text and cancellation disabled, and assumes a network until
     * observeEnabled emits otherwise.
     */
    private val _uiState =
        MutableStateFlow(
            value =
                DemandResponsiveTransportBookingInProgressViewState(
                    text =
                        resourceProvider.getString(
                            R.string.drt_booking_in_progress_text,
                        ),
                    isCancellationAllowed = false,
                    hasNetwork = true,
                ),
        )
    /**
     * Created without replay, so an effect emitted while nothing collects is not delivered to a
     * later collector.
     */
    private val _viewEffects =
        MutableSharedFlow<BookingInProgressEvent>()

    init {
        viewModelScope.launch {
            // After 15 seconds the text changes and the animation is marked finished with a
            // duration of 15000, the same length as this wait.
            delay(15000L)
            _uiState.update {
                it
                    .copy(
                        text =
                            resourceProvider.getString(
                                R.string.drt_booking_in_progress_text_delayed,
                            ),
                        animationState =
                            AnimationState.Finished(
                                duration = 15000,
                            ),
                    )
            }
        }

        viewModelScope.launch {
            // Both timers start at creation and run independently, so this one fires 15 seconds
            // after the first, at 30 seconds, and enables cancellation.
            delay(30000L)
            _uiState.update {
                it
                    .copy(
                        text =
                            resourceProvider.getString(
                                R.string.drt_booking_in_progress_text_cancellable,
                            ),
                        isCancellationAllowed = true,
                    )
            }
        }

        viewModelScope.launch {
            // Each emission overwrites hasNetwork, so the state always shows the latest reported
            // connectivity.
            deviceInfoProvider.observeEnabled().collect { connected ->
                _uiState.update { it.copy(hasNetwork = connected) }
            }
        }

        viewModelScope.launch {
            // collect handles emissions one at a time, so the delays inside a branch hold back
            // processing of the next trip update.
            drtDataSource.observeTrips(tripId).collect { tripDto ->
                when (tripDto.status) {
                    // BOOKED finishes the animation over 1000 ms, waits the same second so it can
                    // play, and then navigates back.
                    TripStatus.BOOKED -> {
                        _uiState.update {
                            it.copy(
                                animationState = AnimationState.Finished(duration = 1000),
                            )
                        }
                        delay(1000L)
                        emitViewEffect(BookingInProgressEvent.NavigateBack.INSTANCE)
                    }

                    // OFFERED means the booking is still pending, so the screen stays unchanged.
                    TripStatus.OFFERED -> Unit
                    else -> {
                        // Any other status also navigates back after one second, but without
                        // finishing the animation first.
                        delay(1000L)
                        emitViewEffect(BookingInProgressEvent.NavigateBack.INSTANCE)
                    }
                }
            }
        }
    }

    /**
     * Drives the cancel button's loading animation; its target state also gates showCancelDialog.
     */
    val progressState = AnimatedStateButton2State()

    val uiState: StateFlow<DemandResponsiveTransportBookingInProgressViewState> = _uiState

    val viewEffects: SharedFlow<BookingInProgressEvent> = _viewEffects

    fun showCancelDialog() {
        // While a deletion is loading, a tap neither logs analytics nor opens the dialog again.
        if (progressState.targetState.value != LoadingState.Loading) {
            drtAnalytics.logCancelBookingClicked()
            _uiState.update {
                // Confirming calls cancelTrip; the dismiss button and a dismiss request both log
                // the dismissal and clear the dialog.
                it.copy(
                    dialogState =
                        DialogContent.Alert(
                            title =
                                resourceProvider.getString(
                                    R.string.drt_cancel_booking_dialog_title,
                                ),
                            text =
                                resourceProvider.getString(
                                    R.string.drt_cancel_booking_dialog_text,
                                ),
                            confirmButtonText =
                                resourceProvider.getString(
                                    R.string.drt_cancel_booking_dialog_confirm,
                                ),
                            onClickConfirmButton = ::cancelTrip,
                            dismissButtonText =
                                resourceProvider.getString(
                                    R.string.drt_cancel_booking_dialog_dismiss,
                                ),
                            onClickDismiss = {
                                drtAnalytics.logCancelBookingDismissed()
                                resetUiState()
                            },
                            onDismissRequest = {
                                drtAnalytics.logCancelBookingDismissed()
                                resetUiState()
                            },
                        ),
                )
            }
        }
    }

    private fun cancelTrip() {
        drtAnalytics.logCancelBookingConfirmed()
        // The dialog is cleared before the deletion request starts.
        resetUiState()

        viewModelScope.launch {
            // The button shows loading before the deletion request is sent.
            progressState.setAndAwaitState(LoadingState.Loading)

            when (val result = drtDataSource.deleteBooking(tripId)) {
                is Outcome.Success -> {
                    // Success only updates the button; no navigation effect is emitted from this
                    // branch.
                    progressState.setAndAwaitState(LoadingState.Success)
                }

                is Outcome.Error -> {
                    progressState.setAndAwaitState(LoadingState.Error)

                    // Error codes other than BAD_USER_INPUT leave the screen open with the button
                    // in its error state.
                    if (result.errorCode == ApiErrorCode.BAD_USER_INPUT) {
                        // BAD_USER_INPUT most likely means the booking was already active, so log it and navigate back.
                        appLogger.log(
                            "Cancelled a DRT Booking but received BAD_USER_INPUT. " +
                                "This booking was probably already active when the cancellation was sent.",
                            LogLevel.Warn,
                            attributes =
                                mapOf(
                                    "tripId" to tripId,
                                ),
                        )
                        // The one-second pause matches the one the trip observer uses before
                        // navigating back.
                        delay(1000L)
                        emitViewEffect(BookingInProgressEvent.NavigateBack.INSTANCE)
                    }
                }
            }
        }
    }

    /**
     * Only clears the dialog and leaves the text, animation and network fields unchanged.
     */
    private fun resetUiState() {
        _uiState.update {
            it.copy(dialogState = null)
        }
    }

    /**
     * Emits from a new coroutine so that callers, including the non-suspending dialog callbacks,
     * never wait on the emission.
     */
    private fun emitViewEffect(effect: BookingInProgressEvent) {
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }
}
