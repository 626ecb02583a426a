package no.calvadex.app.widget.stopplacedepartures.configuration

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * State for stop place departure widget configuration.
 *
 * @property stopPlaceName Current selected stopplace name.
 * @property quayStates List of quays representing current selections of lines.
 * @property isLoading Indicates if data loading is currently in progress.
 * @property showSearchActivity Indicates if search is currently showing or hidden.
 * @property lineLimitReachedDialog Dialog for indicating that max limit for lines has been reached.
 * @property showNoLinesSelectedWarning Indicates if the warning that there are no lines selected is shown.
 * @property saveButtonState State of the save button.
 */
data class StopPlaceDepartureWidgetConfigurationState(
    val stopPlaceName: String = "",
    val quayStates: List<QuayState> = emptyList(),
    val isLoading: Boolean = true,
    val showSearchActivity: Boolean = true,
    val lineLimitReachedDialog: DialogContent? = null,
    val showNoLinesSelectedWarning: Boolean = false,
    val saveButtonState: LoadingState = LoadingState.Default,
)
