/*
 * Loads the feedback sentiments once when created and publishes them through state, together with
 * loading and error fields. A tap on a sentiment stores it and exposes its categories. A later tap
 * on a category emits a one-shot event carrying the route source, that sentiment and the
 * category's key. Category taps only produce events after a sentiment has been chosen.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.drt.feedback.DemandResponsiveTransportFeedbackUseCase
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackCategory
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackSentiment

class DemandResponsiveTransportFeedbackSelectCategoryViewModel(
    private val demandResponsiveTransportFeedbackUseCase: DemandResponsiveTransportFeedbackUseCase,
    private val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read from the navigation route arguments at construction and copied unchanged into every
     * event.
     */
    private val source =
        savedStateHandle.toRoute<DemandResponsiveTransportRoute.SelectSentimentAndCategoryScreen>().source

    private val mutableState =
        MutableStateFlow(createInitialState())
    val state: StateFlow<DemandResponsiveTransportFeedbackSelectCategoryViewState> = mutableState

    /**
     * Without replay, an event emitted while nothing is collecting is lost rather than delivered
     * later.
     */
    private val mutableEvents = MutableSharedFlow<SelectCategoryEvent>()
    val events: SharedFlow<SelectCategoryEvent> = mutableEvents

    init {
        // Runs once per view model instance, off the main thread. Because update retries
        // atomically, writes made here and writes made by selectSentiment are not lost.
        viewModelScope.launch(context = Dispatchers.IO) {
            when (val options = demandResponsiveTransportFeedbackUseCase.getDemandResponsiveFeedbackOptions()) {
                is Outcome.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            sentiments = options.data.sentiments,
                        )
                    }
                }

                is Outcome.Error -> {
                    // Falls back to the general error text when the failure carries no message.
                    val errorMessage =
                        options.errorMessage ?: resourceProvider.getString(AppResources.StringIds.error_general)
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = errorMessage,
                        )
                    }
                }

                else -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                        )
                    }
                }
            }
        }
    }

    private fun createInitialState() =
        DemandResponsiveTransportFeedbackSelectCategoryViewState(
            sentiments = emptyMap(),
            categories = emptyMap(),
        )

    fun selectCategory(category: DemandResponsiveTransportFeedbackCategory) {
        // With no sentiment chosen, the tap is ignored and no event is sent.
        val selectedSentiment = mutableState.value.selectedSentiment ?: return
        // emit suspends until subscribers take the value, so it runs inside a coroutine.
        viewModelScope.launch {
            mutableEvents.emit(
                SelectCategoryEvent.OnCategorySelected(
                    source = source,
                    sentimentKey = selectedSentiment,
                    categoryKey = category.key,
                ),
            )
        }
    }

    fun selectSentiment(sentiment: DemandResponsiveTransportFeedbackSentiment) {
        // Replaces the categories rather than merging them, so switching sentiment swaps the whole
        // list and the stored selection together.
        mutableState.update {
            it.copy(
                categories = sentiment.categories,
                selectedSentiment = sentiment,
            )
        }
    }
}
