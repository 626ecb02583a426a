/*
 * Backs the deviation feedback screen. It builds the initial view state from the given options and
 * rating, and updates which option is selected as the user taps. On confirm it logs the feedback
 * and emits Finish with an activity result code. The screen observes state through a StateFlow.
 * Finish goes out on a SharedFlow with no replay, so only collectors active at emit time receive
 * it. The expected call order is updateSelection any number of times, then confirmSelection.
 */
package no.calvadex.app.feature.peltalin.feedback

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.travel.model.FeedbackOption
import app.departure.FeedbackRepository

/**
 * ViewModel for [DeviationFeedbackActivity].
 *
 * @property options List of [FeedbackOption].
 * @property selectedFeedback Selected [FeedbackRepository].
 * @property analyticsClient [AnalyticsClient].
 * @property resourceProvider [ResourceProvider].
 */
internal class DeviationFeedbackViewModel(
    private val options: List<FeedbackOption>?,
    private val selectedFeedback: FeedbackRepository?,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    private val state = MutableStateFlow(createInitialState())
    private val events = MutableSharedFlow<DeviationFeedbackEvent>()
    val stateFlow: StateFlow<DeviationFeedbackViewState> get() = state
    val eventFlow: SharedFlow<DeviationFeedbackEvent> get() = events

    private fun createInitialState(): DeviationFeedbackViewState {
        // Every option starts unselected, and null options give an empty list.
        val items = options?.map {
            DeviationFeedbackOptionState(
                option = it,
                isSelected = false
            )
        }.orEmpty()

        // Only a Bad rating selects the not-okay text and icon; Mediocre, Good or a null rating
        // all fall back to the not-good-enough versions.
        val messageText = resourceProvider.getString(
            if (selectedFeedback == FeedbackRepository.Bad) {
                R.string.feedback_something_is_not_okay
            } else {
                R.string.feedback_something_is_not_quite_good_enough
            }
        )

        val featureIcon = if (selectedFeedback == FeedbackRepository.Bad) {
            R.drawable.ic_feedback_not_okay
        } else {
            R.drawable.ic_feedback_not_good_enough
        }

        return DeviationFeedbackViewState(
            feedbackItems = items,
            messageText = messageText,
            icon = featureIcon
        )
    }

    /**
     * Confirms feedback selection and logs the action.
     */
    fun confirmSelection() {
        viewModelScope.launch {
            // Null when nothing was tapped, in which case the logged event has no supplementary
            // option.
            val selectedFeedbackOption = state.value.feedbackItems.firstOrNull { it.isSelected }

            // With no rating, nothing is logged and the screen finishes with RESULT_CANCELED. With
            // a rating, the tapped option's type is sent along with it and the result is
            // RESULT_OK.
            val result = if (selectedFeedback != null) {
                analyticsClient.logDeviationFeedback(
                    feedbackType = selectedFeedback,
                    supplementaryFeedback = selectedFeedbackOption?.option?.tripFeedbackOptionType
                )

                Activity.RESULT_OK
            } else {
                Activity.RESULT_CANCELED
            }

            events.emit(
                DeviationFeedbackEvent.Finish(result)
            )
        }
    }

    /**
     * Updates the state of a feedback option selection and updates the [stateFlow].
     *
     * @param deviationFeedbackOptionState Selected [DeviationFeedbackOptionState].
     */
    fun updateSelection(deviationFeedbackOptionState: DeviationFeedbackOptionState) {
        // Items are matched by tripFeedbackOptionType rather than by identity. Items whose type
        // equals the tapped one become selected and all others are cleared, so tapping a second
        // option moves the selection to it.
        val items = state.value.feedbackItems.map {
            it.copy(
                isSelected = it.option.tripFeedbackOptionType == deviationFeedbackOptionState.option.tripFeedbackOptionType
            )
        }
        state.update {
            it.copy(feedbackItems = items)
        }
    }
}
