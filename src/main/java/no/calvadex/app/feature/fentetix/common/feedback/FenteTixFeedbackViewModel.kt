/*
 * Collects feedback text on a FenteTixRental and submits it through
 * VehicleRentalRepository.cancelRental. View events arrive through onViewEvent. Typing replaces
 * the feedback in the state flow. Submitting logs an analytics event, then either sets a
 * required-field error or launches the repository call. A failed call sets a send error, and a
 * successful one emits Closed on processEvent.
 */
package no.calvadex.app.feature.fentetix.common.feedback

import app.analytics.fentetix.logSendFeedbackClicked
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import timber.log.Timber

/**
 * ViewModel for sending feedback on a micro mobility rental.
 */
class FenteTixFeedbackViewModel(
    private val fenteTixRental: FenteTixRental,
    private val vehicleRentalDataSource: VehicleRentalRepository,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * This is the only mutable copy of the state; uiState exposes it read-only, so only this class
     * changes the feedback and error text.
     */
    private val viewState = MutableStateFlow(FenteTixFeedbackViewState())
    val uiState: StateFlow<FenteTixFeedbackViewState>
        get() = viewState.asStateFlow()

    /**
     * It has no replay or buffer, so emit waits for active collectors, and a signal emitted while
     * nothing collects is dropped.
     */
    private val _processEvent = MutableSharedFlow<FeedbackSignal>()
    val processEvent: SharedFlow<FeedbackSignal>
        get() = _processEvent.asSharedFlow()

    fun onViewEvent(viewEvent: FeedbackEvent) {
        when (viewEvent) {
            is FeedbackEvent.FeedbackChanged -> {
                viewState.update {
                    it.copy(feedback = viewEvent.feedback)
                }
            }
            is FeedbackEvent.FeedbackSubmit -> {
                // The click is logged before the check below, so empty submissions are counted
                // too.
                analyticsClient.logSendFeedbackClicked(
                    vendor = fenteTixRental.vendor,
                    rentalProductType = fenteTixRental.rentalProductType,
                )
                // Only an empty string is rejected; whitespace-only text such as " " still reaches
                // the repository.
                if (uiState.value.feedback.isNotEmpty()) {
                    sendFeedback(fenteTixRental.id, uiState.value.feedback)
                } else {
                    viewState.update {
                        it.copy(
                            errorMessage = resourceProvider.getString(
                                AppResources.StringIds.feedbackRequiredError,
                            ),
                        )
                    }
                }
            }
        }
    }

    private fun sendFeedback(
        rentalId: String,
        feedback: String,
    ) {
        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it completes.
        viewModelScope.launch {
            val result = vehicleRentalDataSource.cancelRental(rentalId, feedback)
            when (result) {
                is Outcome.Error -> {
                    // The repository's message goes only to the debug log; the user sees the
                    // localized send error instead.
                    Timber.d(result.errorMessage)
                    viewState.update {
                        it.copy(
                            errorMessage = resourceProvider.getString(
                                AppResources.StringIds.feedbackSendError,
                            ),
                        )
                    }
                }
                is Outcome.Success ->
                    viewModelScope.launch {
                        // Tells the collecting screen to close once the repository reports
                        // success.
                        _processEvent.emit(FeedbackSignal.Closed)
                    }
            }
        }
    }
}
