/*
 * Decodes a favourite place from the navigation route, loads its lines grouped by transport mode
 * and stop, and exposes a switch per line to add or remove it as a favourite. Loaded data flows
 * from loadFavouriteLines into updateLineGroups, which stores the groups under lineMutex,
 * reconciles local overrides and picks a transport mode. renderLines then builds list cells for
 * the selected mode into uiState. A toggle records an optimistic value, launches a save or delete,
 * and handleFavouriteResult keeps or rolls back that value and shows a dialog or an error effect.
 * The three maps share the same "quayId:lineId:frontText" keys.
 */
package no.calvadex.app.feature.favourites.linefavourites

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import errorcode.ApiErrorCode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getModeTitle
import no.calvadex.app.feature.favourites.FavouriteKind
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.favourites.logFavouriteSaved
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.travel.TravelRepository
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.trip.PuckContent
import travel.model.LineFavouriteToggleGroup
import travel.model.LineOnFavoritePlace
import travel.model.TransportMode
import travel.model.TransportModeDetails

class ToggleLineFavouritesViewModel(
    savedStateHandle: SavedStateHandle,
    private val favouriteUseCase: FavouriteUseCase,
    private val favouritesDataState: FavouritePlaceRepository,
    private val resourceProvider: ResourceProvider,
    private val travelDataSource: TravelRepository,
    private val useCase: ToggleLineFavouritesUseCase,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    /**
     * One-off events such as error messages; with no replay, an effect emitted while nothing
     * collects is not delivered later.
     */
    private val viewEffects = MutableSharedFlow<ToggleLineFavouriteState>()
    private val uiState = MutableStateFlow(ToggleLineFavouriteViewState())
    /**
     * In-flight save or delete job per favourite key; while a key is present, createTripCell
     * disables that cell.
     */
    private val pendingJobs = ConcurrentHashMap<String, Job>()
    /**
     * Guards lineGroups, which updateLineGroups replaces while renderLines reads it.
     */
    private val lineMutex = Mutex()

    /**
     * Target state requested for a key, kept until loaded data reports the same isFavoriteLine
     * value, at which point updateLineGroups drops it and the optimistic entry.
     */
    private val pendingStates = ConcurrentHashMap<String, Boolean>()
    /**
     * Value the switch shows instead of the loaded isFavoriteLine while a change is unconfirmed or
     * was rolled back.
     */
    private val optimisticStates = ConcurrentHashMap<String, Boolean>()

    val viewEffectsFlow: SharedFlow<ToggleLineFavouriteState> = viewEffects
    val uiStateFlow: StateFlow<ToggleLineFavouriteViewState> = uiState

    private var favouritePlace: FavouritePlace
    private var lineGroups = emptyList<LineFavouriteToggleGroup>()
    private var groupedLines = emptyMap<TransportMode, List<QuayGroup>>()

    init {
        // The route's place argument is a JSON-encoded FavouritePlace; if decoding throws, the
        // view model is not constructed.
        val arguments = savedStateHandle.toRoute<FavouritesRoute.ToggleLineFavourites>()
        val jsonString = arguments.place
        favouritePlace = Json.decodeFromString<FavouritePlace>(jsonString)
        loadFavouriteLines()
    }

    /**
     * Example: quayId "Q1", lineId "L2", frontText "Centre" gives "Q1:L2:Centre"; direction is not
     * part of the key, so inputs differing only in direction share one entry.
     */
    private fun favouriteKey(favorite: LineFavoriteInput): String =
        "${favorite.quayId}:${favorite.lineId}:${favorite.frontText}"

    private fun createTripCell(
        transportMode: LineOnFavoritePlace,
        favorite: LineFavoriteInput,
    ): ListItem.NormalItem {
        val key = favouriteKey(
            favorite,
        )
        val optimisticState = optimisticStates[key]
        // An optimistic value wins over the loaded flag, e.g. loaded false with optimistic true
        // renders the switch on.
        val checked = optimisticState ?: transportMode.isFavoriteLine
        // Captured when the cell is built, so a click is ignored only if the cell was rendered
        // while a request for this key was pending.
        val disableCells = pendingJobs.containsKey(key)
        val line = transportMode.line

        return ListItem.NormalItem(
            text = line.destinationName,
            leading = ItemStyle.Leading.LeadingBadge(
                badge = PuckContent.Label(
                    backgroundColor = Color(
                        resourceProvider.getVehicleColor(line.transportModeDetails.color)
                    ),
                    text = line.publicCode,
                    contentColor = Color(
                        resourceProvider.getVehicleColor(line.transportModeDetails.textColor)
                    ),
                )
            ),
            trailing = ItemStyle.Trailing.TrailingSwitch(
                checked = checked,
                onCheckedChange = {
                    if (!disableCells) {
                        // Passes the value shown at render time; toggleLineFavorite requests its
                        // opposite.
                        toggleLineFavorite(
                            checked,
                            favorite
                        )
                    }
                }
            ),
            state = if (disableCells) {
                ItemStyle.ItemState.DISABLED
            } else {
                ItemStyle.ItemState.NORMAL
            },
            onClick = null,
        )
    }

    private fun sendViewEffect(effect: ToggleLineFavouriteState) {
        // Launched so non-suspending callers can emit.
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }

    private fun loadFavouriteLines() {
        viewModelScope.launch {
            // Collection continues for each emitted result, so every new result rebuilds the
            // groups and reconciles overrides.
            useCase.getFavouriteLines(favouritePlace.place.id).collect { result ->
                when (result) {
                    is Outcome.Error -> {
                        withContext(Dispatchers.Main) {
                            showErrorMessage(errorMessage = result.errorMessage)
                        }
                    }

                    is Outcome.Success -> {
                        updateLineGroups(result.data)
                    }
                }
            }
        }
    }

    private fun showErrorMessage(errorMessage: String? = null) {
        // A null message falls back to the generic error string.
        updateState { it.copy(isLoading = false) }
        sendViewEffect(
            ToggleLineFavouriteState.ErrorMessage(
                errorMessage
                    ?: resourceProvider.getString(AppResources.StringIds.genericErrorMessage),
            ),
        )
    }

    /**
     * Shown for FAVORITE_LINE_AMOUNT_ERROR; both the confirm button and dismissal only clear the
     * dialog.
     */
    private fun showLineAmountDialog() {
        uiState.update {
            it.copy(
                dialogState = DialogContent.Action(
                    image = AppResources.Dimens.dialogImage,
                    title = resourceProvider.getString(AppResources.StringIds.lineAmountDialogTitle),
                    text = resourceProvider.getString(AppResources.StringIds.lineAmountDialogText),
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirmButton),
                    onClickConfirmButton = { dismissDialog() },
                    onDismissRequest = { dismissDialog() },
                ),
            )
        }
    }

    /**
     * Shown for FAVORITE_AMOUNT_ERROR; it differs from showLineAmountDialog only in its title and
     * text strings.
     */
    private fun showAmountDialog() {
        uiState.update {
            it.copy(
                dialogState = DialogContent.Action(
                    image = AppResources.Dimens.dialogImage,
                    title = resourceProvider.getString(AppResources.StringIds.amountDialogTitle),
                    text = resourceProvider.getString(AppResources.StringIds.amountDialogText),
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirmButton),
                    onClickConfirmButton = { dismissDialog() },
                    onDismissRequest = { dismissDialog() },
                ),
            )
        }
    }

    private fun dismissDialog() {
        uiState.update { it.copy(dialogState = null) }
    }

    private fun toggleLineFavorite(isFavourite: Boolean, favorite: LineFavoriteInput) {
        val newState = !isFavourite

        val favouriteId = favouriteKey(favorite)

        // Cancelling an earlier request for the same key means only the latest request's result is
        // handled; the cancelled job's finally block still runs.
        pendingJobs[favouriteId]?.cancel()
        // Both maps are set before launching so the first renderLines already shows the new value.
        pendingStates[favouriteId] = newState
        optimisticStates[favouriteId] = newState

        val job = viewModelScope.launch {
            // Show the optimistic state before the request completes
            renderLines()
            try {
                // True selects save, false selects delete for this place and line.
                val result = if (newState) {
                    favouriteUseCase.onSaveLineFavorite(
                        favouritePlace,
                        favorite,
                    )
                } else {
                    favouriteUseCase.onDeleteLineFavorite(favouritePlace.place.id, favorite)
                }
                handleFavouriteResult(result, favorite, isFavourite, newState)
            } finally {
                // This also runs on cancellation. Only this job's own entry is removed, so a newer
                // request for the same key stays tracked.
                pendingJobs.remove(favouriteId, coroutineContext.job)
                // Re-rendering after removal from pendingJobs re-enables the cell.
                renderLines()
            }
        }
        // Registered after launch; the two-argument remove in finally only clears the entry while
        // it still maps to that job.
        pendingJobs[favouriteId] = job
    }

    /**
     * originalState is the value shown before the toggle and is used for rollback on error.
     */
    private suspend fun handleFavouriteResult(
        result: Outcome<Unit>,
        favorite: LineFavoriteInput,
        originalState: Boolean,
        newState: Boolean,
    ) {
        val favouriteId = favouriteKey(favorite)
        when (result) {
            is Outcome.Error -> {
                // A duplicate error on save means the line is already a favourite, so the
                // optimistic true is kept; with the pending entry gone, updateLineGroups no longer
                // clears that override by match.
                if (result.errorCode == ApiErrorCode.FAVORITE_LINE_DUPLICATE_ERROR) {
                    if (newState) {
                        pendingStates.remove(favouriteId)
                        return
                    }
                }

                // Any other error, including a duplicate error on delete, restores the switch to
                // originalState.
                optimisticStates[favouriteId] = originalState
                pendingStates.remove(favouriteId)
                withContext(Dispatchers.Main) {
                    renderLines()
                }

                // The error code picks a limit dialog; all other codes show the server message or
                // the generic one.
                when (result.errorCode) {
                    ApiErrorCode.FAVORITE_AMOUNT_ERROR -> showAmountDialog()
                    ApiErrorCode.FAVORITE_LINE_AMOUNT_ERROR -> showLineAmountDialog()
                    else -> showErrorMessage(
                        errorMessage = result.errorMessage ?: resourceProvider.getString(
                            AppResources.StringIds.genericErrorMessage,
                        ),
                    )
                }
            }

            is Outcome.Success -> {
                // Keeping the target lets the next loaded result that agrees with it clear both
                // overrides.
                pendingStates[favouriteId] = newState

                analyticsClient.logFavouriteSaved(
                    FavouriteKind.Line,
                    enabled = newState,
                )
            }
        }
    }

    /**
     * Runs on Main and does nothing until a transport mode is selected.
     */
    private suspend fun renderLines() {
        withContext(Dispatchers.Main) {
            val selectedMode = uiStateFlow.value.selectedTransportMode

            if (selectedMode == null) return@withContext

            // Maps each group's mode details to its quays as QuayGroups, dropping quays with no
            // lines, while holding the lock so lineGroups cannot be swapped mid-build.
            val groupedLines = lineMutex.withLock {
                lineGroups.associate { group ->
                    group.transportModeDetails to group.quays.map { quay ->
                        val transportModeTitle = quay.transportModeDetails.transportMode.getModeTitle(
                            resourceProvider
                        )
                        QuayGroup(
                            code = quay.publicCode,
                            description = quay.description.orEmpty(),
                            lineItems = quay.lines.map { transportMode ->
                                createTripCell(
                                    transportMode,
                                    LineFavoriteInput(
                                        quayId = quay.id,
                                        lineId = transportMode.line.id,
                                        direction = transportMode.line.directionText,
                                        frontText = transportMode.line.destinationName,
                                    ),
                                )
                            },
                            name = transportModeTitle,
                        )
                    }.filter { it.lineItems.isNotEmpty() }
                }
            }

            // A selected mode absent from the map yields an empty list.
            val orderedGroups = groupedLines[selectedMode].orEmpty()

            updateState {
                it.copy(lineFavourites = orderedGroups)
            }
        }
    }

    private suspend fun updateLineGroups(
        lineGroups: List<LineFavouriteToggleGroup>,
    ) {
        // Stored under the lock before reconciling so later renders use the new groups.
        lineMutex.withLock {
            this.lineGroups = lineGroups
        }

        val availableKeys = mutableSetOf<String>()

        lineGroups.forEach { group ->
            group.quays.forEach { quay ->
                quay.lines.forEach { transportMode ->
                    val line = transportMode.line

                    val favouriteId = favouriteKey(
                        LineFavoriteInput(
                            quayId = quay.id,
                            lineId = line.id,
                            direction = line.directionText,
                            frontText = line.destinationName,
                        ),
                    )
                    availableKeys += favouriteId
                    // Example: pending true and loaded isFavoriteLine true clears both entries and
                    // the cell reads the loaded value; if loaded is still false, the override
                    // stays.
                    if (pendingStates[favouriteId] == transportMode.isFavoriteLine) {
                        optimisticStates.remove(favouriteId)
                        pendingStates.remove(favouriteId)
                    }
                }
            }
        }

        // Overrides for lines no longer listed are dropped.
        optimisticStates.keys.retainAll(availableKeys)
        pendingStates.keys.retainAll(availableKeys)

        withContext(Dispatchers.Main) {
            updateState {
                it.copy(transportModes = lineGroups.map { group -> group.transportModeDetails })
            }
            val availableTransport = uiStateFlow.value
            // The current selection is kept only if it is among the newly loaded modes.
            val hasSelectedMode =
                availableTransport.selectedTransportMode?.let { selected ->
                    selected in availableTransport.transportModes
                } ?: false

            if (!hasSelectedMode) {
                // Falls back to the first group's mode; with no groups the selection is left
                // unchanged.
                val first = lineGroups.firstOrNull()?.transportModeDetails

                if (first != null) {
                    setTransportMode(first)
                }
            }

            // Loading ends only after groups and modes are set.
            updateState { it.copy(isLoading = false) }
            renderLines()
        }
    }

    fun setTransportMode(transportMode: TransportModeDetails) {
        // Reselecting the current mode returns early without re-rendering.
        if (transportMode == uiStateFlow.value.selectedTransportMode) return
        viewModelScope.launch {
            updateState { it.copy(selectedTransportMode = transportMode) }
            renderLines()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelled jobs still run their finally blocks.
        pendingJobs.forEach { (_, job) -> job.cancel() }
        pendingJobs.clear()
        pendingStates.clear()
    }

    /**
     * Inlined wrapper so every state change goes through the atomic update of uiState.
     */
    private inline fun updateState(
        transform: (ToggleLineFavouriteViewState) -> ToggleLineFavouriteViewState,
    ) {
        uiState.update(transform)
    }
}
