/*
 * Builds the single view state for the feedback entry screen from the feedback type given at
 * construction. It reads strings through ResourceProvider and exposes the result as a read-only
 * StateFlow. The state is computed once, when the object is created, and nothing in this class
 * changes it afterwards. Both branches hide the interview button and show the QuestBack button;
 * they differ only in image and texts.
 */
package app.tickettab.feedback

import androidx.lifecycle.ViewModel
import feedback.FeedbackType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider

class TicketFeedbackEntryViewModel(
    private val ticketFeedbackSource: FeedbackType,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    /**
     * This runs during construction, after the constructor properties are set, so strings are
     * resolved once and not again on a configuration change.
     */
    private val mutableState = MutableStateFlow(
        value = createInitialState()
    )

    /**
     * The when is used as an expression with no else branch, so the compiler requires every
     * FeedbackType value to be covered.
     */
    private fun createInitialState(): TicketFeedbackEntryViewState = when (ticketFeedbackSource) {
        FeedbackType.REIS -> {
            buildReisState()
        }
        FeedbackType.RECURRING_SALE -> {
            buildAlroTixState()
        }
    }

    private fun buildAlroTixState(): TicketFeedbackEntryViewState {
        return TicketFeedbackEntryViewState(
            image = AppResources.Dimens.alroTixFeedbackImage,
            imageContentDescription = resourceProvider.getString(AppResources.StringIds.alroTixFeedbackImageDescription),
            title = resourceProvider.getString(AppResources.StringIds.alroTixFeedbackTitle),
            description = resourceProvider.getString(AppResources.StringIds.alroTixFeedbackDescription),
            showInterviewButton = false,
            showQuestBackButton = true
        )
    }

    private fun buildReisState(): TicketFeedbackEntryViewState {
        return TicketFeedbackEntryViewState(
            image = AppResources.Dimens.reisFeedbackImage,
            imageContentDescription = resourceProvider.getString(AppResources.StringIds.reisFeedbackImageDescription),
            title = resourceProvider.getString(AppResources.StringIds.reisFeedbackTitle),
            description = resourceProvider.getString(AppResources.StringIds.reisFeedbackDescription),
            showInterviewButton = false,
            showQuestBackButton = true
        )
    }

    /**
     * Each access wraps the same flow read-only, so callers cannot change the state.
     */
    val state: StateFlow<TicketFeedbackEntryViewState>
        get() = mutableState.asStateFlow()
}
