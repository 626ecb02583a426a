/*
 * Holds the state for picking feedback options within one sentiment and category taken from the
 * navigation route. On creation it loads the option catalogue in the background and fills in the
 * category name and options. The user toggles options into a selected set. Submitting checks that
 * the set is not empty, records analytics, and then emits a one-shot event that the screen turns
 * into navigation.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback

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
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.drt.feedback.DemandResponsiveTransportFeedbackAnalytics
import no.calvadex.app.feature.travel.drt.feedback.DemandResponsiveTransportFeedbackUseCase
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOption

internal class DemandResponsiveTransportFeedbackSelectFeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    private val useCase: DemandResponsiveTransportFeedbackUseCase,
    private val feedbackAnalytics: DemandResponsiveTransportFeedbackAnalytics,
) : ViewModel() {
    /**
     * Supplies sentimentKey and categoryKey for the lookup and source for analytics.
     */
    private val routeArgs = savedStateHandle.toRoute<DemandResponsiveTransportRoute.SelectOptionsScreen>()

    private val _uiState = MutableStateFlow(
        DemandResponsiveTransportFeedbackSelectFeedbackViewState(
            categoryName = "",
            options = emptyList(),
        ),
    )
    val uiState: StateFlow<DemandResponsiveTransportFeedbackSelectFeedbackViewState> = _uiState

    private val _events = MutableSharedFlow<SelectFeedbackAction>()
    val events: SharedFlow<SelectFeedbackAction> get() = _events

    /**
     * Runs on the IO dispatcher; the lookup goes from sentiment key to category key, and a missing
     * key at either level gives an empty name and an empty option list.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val feedbackOptions = useCase.getDemandResponsiveFeedbackOptions()
            when (feedbackOptions) {
                is Outcome.Success -> {
                    val sentiment = feedbackOptions.data.sentiments[routeArgs.sentimentKey]
                    val category = sentiment?.categories?.get(routeArgs.categoryKey)
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            categoryName = category?.text.orEmpty(),
                            options = category?.options ?: emptyList(),
                        )
                    }
                }
                else -> _uiState.update {
                    it.copy(
                        isLoading = false,
                    )
                }
            }
        }
    }

    /**
     * With nothing selected, it only sets isError, and no analytics or event follow.
     */
    fun submitFeedback() {
        if (_uiState.value.selectedOptions.isEmpty()) {
            _uiState.update { it.copy(isError = true) }
            return
        }
        // Analytics is recorded synchronously before the event is emitted.
        feedbackAnalytics.trackFeedbackSubmitted(
            source = routeArgs.source,
            displayedCategory = _uiState.value.categoryName,
            options = _uiState.value.selectedOptions.toList(),
        )
        // The shared flow has no replay or buffer, so an emission made while no collector is
        // active is dropped.
        viewModelScope.launch {
            _events.emit(SelectFeedbackAction.OnSendFeedback.INSTANCE)
        }
    }

    /**
     * Works on a mutable copy so the state always holds a new set; for example, with {A} selected,
     * toggling A gives {} and toggling B gives {A, B}. Any toggle also clears isError.
     */
    fun toggleFeedbackItem(option: DemandResponsiveTransportFeedbackOption) {
        val currentFeedbackOptions = _uiState.value.selectedOptions.toMutableSet()

        if (currentFeedbackOptions.contains(option)) {
            currentFeedbackOptions.remove(option)
        } else {
            currentFeedbackOptions.add(option)
        }
        _uiState.update {
            it.copy(
                isError = false,
                selectedOptions = currentFeedbackOptions,
            )
        }
    }
}
