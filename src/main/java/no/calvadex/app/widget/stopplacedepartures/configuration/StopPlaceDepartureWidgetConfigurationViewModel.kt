/*
 * Backs the configuration screen of a stop-place departures widget. A place is chosen, its quays
 * and lines are fetched from the TravelRepository and turned into checkable UI state, and on save
 * the checked lines become a widget state. All screen data lives in one MutableStateFlow that
 * every method changes through update, while one-off outcomes (errors, finishing, handing over the
 * widget state) go out through viewEffects instead. The expected order is selectPlace, then any
 * number of toggleDeparture calls, then saveCheckedTransports. At most five lines may be checked
 * across all quays together; a sixth check is undone and an error dialog is placed in the state.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getModeNameFromProvider
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetStateHelper
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.travel.TravelRepository
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import travel.model.StopPlaceDepartureWidgetDepartures
import travel.model.WidgetQuay
import travel.model.TransportMode
import travel.model.WidgetLine

/**
 * The repository is used only to load departures for a chosen place, and the resource provider
 * supplies every user-visible string, including the accessibility descriptions built here.
 */
@Stable
class StopPlaceDepartureWidgetConfigurationViewModel(
    val travelDataSource: TravelRepository,
    val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Single source of truth for the screen; it starts from the state type's defaults until a
     * place is loaded.
     */
    private val _state: MutableStateFlow<StopPlaceDepartureWidgetConfigurationState> =
        MutableStateFlow(
            StopPlaceDepartureWidgetConfigurationState(),
        )

    /**
     * Has no replay or buffer, so an action emitted while nothing is collecting is dropped, and
     * emit suspends until current collectors take it.
     */
    val viewEffects = MutableSharedFlow<ConfigurationAction>()

    /**
     * Builds a new read-only view on each access, so callers cannot write the state directly.
     */
    val state: StateFlow<StopPlaceDepartureWidgetConfigurationState>
        get() = _state.asStateFlow()

    /**
     * Stores the dialog in lineLimitReachedDialog; both confirming and dismissing clear it again
     * via clearErrorState.
     */
    private fun showErrorDialog() {
        _state.update {
            it.copy(
                lineLimitReachedDialog =
                    DialogContent.MaterialAlert(
                        title = resourceProvider.getString(AppResources.StringIds.errorDialogTitle),
                        text = resourceProvider.getString(AppResources.StringIds.errorDialogText),
                        confirmButtonText = resourceProvider.getString(AppResources.StringIds.errorDialogConfirm),
                        onClickConfirmButton = { clearErrorState() },
                        onDismissRequest = { clearErrorState() },
                    ),
            )
        }
    }

    /**
     * Rebuilds every quay and line but changes only isChecked on lines whose id equals
     * departureId; if the same id appears under several quays, all of them flip together.
     */
    private fun updateCheckedState(
        newState: Boolean,
        departureId: String,
    ) {
        _state.update {
            it.copy(
                stopPlaceName = it.stopPlaceName,
                quayStates =
                    it.quayStates.map { quayState ->
                        QuayState(
                            publicCode = quayState.publicCode,
                            description = quayState.description,
                            contentDescription = quayState.contentDescription,
                            transportModeDetails = quayState.transportModeDetails,
                            lineStates =
                                quayState.lineStates.map { lineState ->
                                    LineState(
                                        id = lineState.id,
                                        publicCode = lineState.publicCode,
                                        line = lineState.line,
                                        lineColor = lineState.lineColor,
                                        textColor = lineState.textColor,
                                        contentDescription = lineState.contentDescription,
                                        isChecked =
                                            if (lineState.id == departureId) {
                                                newState
                                            } else {
                                                lineState.isChecked
                                            },
                                    )
                                },
                        )
                    },
                isLoading = false,
                showSearchActivity = false,
            )
        }
    }

    /**
     * Turns fetched departures into UI state, giving each quay and line a spoken description
     * assembled from resource strings.
     */
    private fun applyDepartureData(departureData: StopPlaceDepartureWidgetDepartures) {
        // With no quays, only the loading flag is cleared, so the previous stop name and quays
        // stay on screen.
        if (departureData.quays.isEmpty()) {
            _state.update {
                it.copy(isLoading = false)
            }
            return
        }
        _state.update {
            it.copy(
                stopPlaceName = departureData.stopPlaceName,
                quayStates =
                    departureData.quays.map { fragment ->
                        QuayState(
                            publicCode = fragment.publicCode,
                            description = fragment.description,
                            transportModeDetails = fragment.transportModeDetails,
                            contentDescription =
                                "${
                                    resourceProvider.getString(
                                        AppResources.StringIds.quayLabel,
                                    )
                                } ${fragment.publicCode}  ${fragment.description ?: ""}",
                            lineStates =
                                fragment.lines.map { line ->
                                    LineState(
                                        id = line.id,
                                        publicCode = line.publicCode,
                                        line = line.line,
                                        lineColor = line.lineColor,
                                        textColor = line.textColor,
                                        contentDescription =
                                            "${
                                                fragment.transportModeDetails.transportMode.getModeNameFromProvider(
                                                    resourceProvider,
                                                )
                                            } " +
                                                (
                                                    if (fragment.transportModeDetails.transportMode ==
                                                        TransportMode.Metro
                                                    ) {
                                                        // Only metro lines get the extra label. For a metro
                                                        // line with public code "5", the description reads
                                                        // "<mode name> <metro label> 5, <line label>
                                                        // <line>"; other modes leave an empty string, giving
                                                        // "<mode name>  5, …".
                                                        resourceProvider.getString(
                                                            AppResources.StringIds.metroLabel,
                                                        )
                                                    } else {
                                                        ""
                                                    }
                                                ) + " ${line.publicCode}" +
                                                ", ${
                                                    resourceProvider.getString(AppResources.StringIds.lineLabel)
                                                } ${line.line}",
                                    )
                                },
                        )
                    },
                isLoading = false,
                showSearchActivity = false,
                showNoLinesSelectedWarning = false,
                saveButtonState = LoadingState.Default,
            )
        }
    }

    /**
     * Removes only the dialog; the checked lines are left as they are.
     */
    private fun clearErrorState() {
        _state.update {
            it.copy(
                lineLimitReachedDialog = null,
            )
        }
    }

    /**
     * Launched in viewModelScope because emit suspends, so the action is delivered only after the
     * calling code returns, and it is cancelled if the ViewModel is cleared first.
     */
    private fun emitViewEffect(action: ConfigurationAction) {
        viewModelScope.launch { viewEffects.emit(action) }
    }

    // Keeps only checked lines and the quays that still have lines; null when nothing is left.
    private fun StopPlaceDepartureWidgetConfigurationState?.toSaveModel(): StopPlaceDepartureWidgetDepartures? {
        // Works in two steps: it copies the state keeping only checked lines and quays that still
        // have one, then maps the result to WidgetQuay and WidgetLine, dropping content
        // descriptions and colours-only UI fields. Example: quay A with x checked and y unchecked,
        // and quay B with only z unchecked, yields one quay A holding x. A null receiver or an
        // empty result falls through to return null.
        this
            ?.let { state ->
                StopPlaceDepartureWidgetConfigurationState(
                    stopPlaceName = state.stopPlaceName,
                    quayStates =
                        state.quayStates
                            .map { quayState ->
                                QuayState(
                                    publicCode = quayState.publicCode,
                                    description = quayState.description,
                                    contentDescription = quayState.contentDescription,
                                    transportModeDetails = quayState.transportModeDetails,
                                    lineStates =
                                        quayState
                                            .lineStates
                                            .map { lineState ->
                                                LineState(
                                                    id = lineState.id,
                                                    publicCode = lineState.publicCode,
                                                    line = lineState.line,
                                                    lineColor = lineState.lineColor,
                                                    textColor = lineState.textColor,
                                                    contentDescription = lineState.contentDescription,
                                                    isChecked = lineState.isChecked,
                                                )
                                            }.filter { lineState -> lineState.isChecked },
                                )
                            }.filter { quayState -> quayState.lineStates.isNotEmpty() },
                    isLoading = false,
                    showSearchActivity = false,
                )
            }?.takeIf { it.quayStates.isNotEmpty() }
            ?.let {
                return StopPlaceDepartureWidgetDepartures(
                    stopPlaceName = it.stopPlaceName,
                    quays =
                        it.quayStates.map { quayState ->
                            WidgetQuay(
                                publicCode = quayState.publicCode,
                                description = quayState.description,
                                transportModeDetails = quayState.transportModeDetails,
                                lines =
                                    quayState.lineStates.map { lineState ->
                                        WidgetLine(
                                            id = lineState.id,
                                            publicCode = lineState.publicCode,
                                            line = lineState.line,
                                            lineColor = lineState.lineColor,
                                            textColor = lineState.textColor,
                                        )
                                    },
                            )
                        },
                )
            } ?: return null
    }

    /**
     * Fetches by place id. Success hands the data to applyDepartureData; on error the state is not
     * changed and a ShowErrorAndFinish action carries the load-error text instead.
     */
    private fun loadDepartures(place: Place) {
        viewModelScope.launch {
            when (val settings = travelDataSource.getJourneyDetails(place.id)) {
                is Outcome.Success -> {
                    applyDepartureData(settings.data)
                }

                is Outcome.Error -> {
                    emitViewEffect(
                        ConfigurationAction.ShowErrorAndFinish(
                            resourceProvider.getString(AppResources.StringIds.departuresLoadError),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Counts checked lines over all quays, so the limit applies to the whole stop place, not per
     * quay.
     */
    private fun countCheckedTransports(): Int =
        _state.value.quayStates
            .map { quayState ->
                quayState.lineStates
                    .count { it.isChecked }
            }.sum()

    /**
     * Strictly greater than five, so five checked lines are allowed and the sixth trips the limit.
     */
    private fun exceedsTransportLimit(): Boolean = countCheckedTransports() > 5

    /**
     * Resets only the save button; showNoLinesSelectedWarning is left as it is.
     */
    fun clearSelectionError() {
        _state.update {
            it.copy(saveButtonState = LoadingState.Default)
        }
    }

    /**
     * The order matters: the check is applied first so that the count includes it, and only then
     * is it compared against the limit.
     */
    fun toggleDeparture(
        departureID: String,
        checked: Boolean,
    ) {
        updateCheckedState(checked, departureID)
        // Any checked line hides the no-selection warning shown by a failed save.
        if (countCheckedTransports() > 0) {
            _state.update {
                it.copy(showNoLinesSelectedWarning = false)
            }
        }
        // Example: with five lines checked, checking a sixth makes the count six, so the dialog is
        // shown and that same id is unchecked again, bringing the count back to five.
        if (exceedsTransportLimit()) {
            showErrorDialog()
            updateCheckedState(false, departureID)
        }
    }

    /**
     * Refuses to save with nothing checked by showing the warning and putting the save button into
     * its error state, without launching any work.
     */
    fun saveCheckedTransports() {
        if (countCheckedTransports() == 0) {
            _state.update {
                it.copy(showNoLinesSelectedWarning = true, saveButtonState = LoadingState.Error)
            }
            return
        }

        viewModelScope.launch {
            // Reads the state once so that the conversion works on one consistent snapshot.
            val state = _state.value
            state.toSaveModel()?.let {
                val newWidgetState = StopPlaceDepartureWidgetStateHelper.toWidgetState(resourceProvider, it)
                emitViewEffect(ConfigurationAction.SetWidgetStateAndFinish(newWidgetState))
            } ?: emitViewEffect(ConfigurationAction.Finish)
        }
    }

    /**
     * Sets isLoading before the fetch starts; applyDepartureData clears it on success, including
     * the empty case.
     */
    fun selectPlace(place: Place) {
        _state.update { it.copy(isLoading = true) }
        loadDepartures(place)
    }

    /**
     * Despite the parameter name, this changes only showSearchActivity; isLoading is untouched.
     */
    fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(showSearchActivity = isLoading) }
    }
}
