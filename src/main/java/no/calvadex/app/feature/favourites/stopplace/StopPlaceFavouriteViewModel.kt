/*
 * Drives a screen for one stop place favourite: it shows the stop's line favourites and lets the
 * user save the stop, delete it, or remove single lines. The stop place and the requested action
 * are read from the navigation route in the SavedStateHandle, and the first view state is built
 * from them. After that, the remote favourites stream replaces the local list and, on each
 * success, refreshes the stop place and the visible fields. User input arrives through callbacks
 * held in the view state and changes state only through updateState. One-off navigation, such as
 * finishing or opening login, goes out through the view effect flow.
 */
package no.calvadex.app.feature.favourites.stopplace

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import errorcode.ApiErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getDisplayName
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.feature.favourites.FavouriteAction
import no.calvadex.app.feature.favourites.FavouriteKind
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.favourites.logAddLineClicked
import no.calvadex.app.feature.favourites.logFavouriteRemoved
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.isSuccess
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.favourites.LineFavourite
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TripSize

class StopPlaceFavouriteViewModel(
    savedStateHandle: SavedStateHandle,
    private val dataSource: FavouritePlaceRepository,
    private val favouriteUseCase: FavouriteUseCase,
    private val resourceProvider: ResourceProvider,
    private val userContext: LoginStateProvider,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    /**
     * Set when a save starts and cleared only when the save fails. While it is set, a Success
     * result still updates favourites and stopPlace, but the visible favourite fields are left as
     * they are. After a successful save it stays set until the screen finishes.
     */
    private var isSaving = false
    /**
     * Latest list from the favourites stream. It is empty until the first Success or
     * LoadingWithLocalData, so the initial state always reports the stop as not saved and uses the
     * save wording.
     */
    private var favourites: List<FavouritePlace> = emptyList()
    /**
     * Decoded from the JSON string carried in the route. It is replaced by the matching entry from
     * the remote list once one with the same place id arrives.
     */
    private var stopPlace: FavouritePlace =
        Json.decodeFromString(
            FavouritePlace.serializer(),
            savedStateHandle.toRoute<FavouritesRoute.StopPlaceFavourite>().place,
        )
    private var favouriteAction: FavouriteAction =
        savedStateHandle.toRoute<FavouritesRoute.StopPlaceFavourite>().favouriteAction
    /**
     * No replay and no buffer, so an effect emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val viewEffects = MutableSharedFlow<StopPlaceAction>()
    /**
     * Must stay below favourites, stopPlace and favouriteAction, because buildInitialState reads
     * them during construction. Moved above them, it would see those fields not yet initialised.
     */
    private val uiState = MutableStateFlow(buildInitialState())

    val viewEffectFlow: SharedFlow<StopPlaceAction> = viewEffects
    val uiStateFlow: StateFlow<StopPlaceFavouriteViewState> = uiState

    /**
     * Runs after all property initialisers, so the stream starts with uiState already in place.
     */
    init {
        getFavourites()
    }

    private fun getFavourites() {
        // Collection runs on IO, but each result is handled on Main so the plain fields are only
        // touched from one thread. updateState goes through MutableStateFlow.update, which retries
        // on contention, so concurrent copies don't overwrite each other's fields.
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.observeFavouritePlacesRemote().collect {
                withContext(Dispatchers.Main) { handleFavouritesResult(it) }
            }
        }
    }

    private fun handleFavouritesResult(result: Resource<List<FavouritePlace>>) {
        // Only Success touches the visible fields. The other cases either update the list silently
        // or show an error.
        when (result) {
            is Resource.Idle -> {
                favourites = emptyList()
            }

            is Resource.Loading -> {
                // Nothing changes, so isLoading keeps the true value from the initial state until
                // the first Success.
                Unit
            }

            is Resource.Success -> {
                favourites = result.data
                // Has to run before setFavouriteState, so the title, button text and cells are
                // built from the refreshed stop place with its current line favourites.
                setStopPlaceState()
                if (!isSaving) setFavouriteState()
            }

            is Resource.LoadingWithLocalData<*> -> {
                // Updates the list without touching the view state, so the screen stays in
                // loading. A null payload becomes an empty list.
                favourites = (result.data as List<FavouritePlace>?).orEmpty()
            }

            is Resource.Error<*>, is Resource.Partial -> {
                // The favourites list is left unchanged. Only the error message and the button
                // state are set.
                showError()
            }
        }
    }

    private fun setFavouriteState() {
        // Example: a stop that is already saved, opened from the profile, hides the save button.
        // The same stop opened with the WIDGET action still shows it.
        val isFavourite = isCurrentPlaceFavourite()
        val isWidgetAction = favouriteAction == FavouriteAction.WIDGET
        updateState {
            copy(
                header = getScreenTitle(),
                isExistingFavourite = isFavourite,
                description = getFavouriteButtonText(),
                lineFavourites = stopPlace.lineFavourites.mapToCells(),
                topAppBarTitle = stopPlace.placeName,
                showSaveButton = !isFavourite || isWidgetAction,
                isLoading = false,
            )
        }
    }

    private fun setStopPlaceState() {
        // Matches on place id. If no entry matches, as for a stop not yet saved, the decoded route
        // value stays in use.
        favourites.firstOrNull { it.place.id == stopPlace.place.id }?.let {
            stopPlace = it
        }
    }

    private inline fun updateState(
        action: StopPlaceFavouriteViewState.() -> StopPlaceFavouriteViewState,
    ) {
        // update retries the block when another writer wins the race, so the block may run more
        // than once and should only build the copy.
        uiState.update { it.action() }
    }

    /**
     * Callbacks are stored as method references, so the view calls back into this class. The top
     * bar title here comes from getDisplayName, while setFavouriteState later switches it to
     * placeName.
     */
    private fun buildInitialState(): StopPlaceFavouriteViewState =
        StopPlaceFavouriteViewState(
            header = getScreenTitle(),
            lineFavourites = stopPlace.lineFavourites.mapToCells(),
            description = getFavouriteButtonText(),
            deleteClicked = ::showConfirmDeleteDialog,
            saveClicked = ::onSaveClicked,
            onAnimationEnd = ::handleProgressButtonAnimationEnd,
            topAppBarTitle = stopPlace.getDisplayName(resourceProvider),
            isExistingFavourite = isCurrentPlaceFavourite(),
            onLoginClicked = { sendViewEffect(StopPlaceAction.OpenLoginFlow) },
            showLoginPrompt = !isLoggedIn(),
            onAddLineFavouritesClicked = ::onAddLineFavouritesClicked,
            isLoading = true,
        )

    /**
     * The analytics event is logged even when stopPlace has no id. In that case no delete request
     * is made.
     */
    private fun onDelete() {
        analyticsClient.logFavouriteRemoved(
            FavouriteMutationSource.Profile,
            FavouriteKind.Stop,
        )
        stopPlace
            .id
            ?.let {
                viewModelScope.launch {
                    // Deletes by the favourite's own id and type, not by the place id. Success
                    // finishes the screen.
                    when (favouriteUseCase.onDelete(it, stopPlace.type)) {
                        is Outcome.Success -> sendViewEffect(StopPlaceAction.Finish)
                        is Outcome.Error -> showError()
                    }
                }
            }
    }

    private fun onDeleteFavouriteLine(
        place: FavouritePlace,
        input: LineFavoriteInput,
    ) {
        analyticsClient.logFavouriteRemoved(
            FavouriteMutationSource.Stopplace,
            FavouriteKind.Line,
        )
        viewModelScope.launch {
            // On success nothing changes here. The line cells are rebuilt only when the favourites
            // stream delivers a new Success.
            when (dataSource.deleteLineFavourite(place.place.id, input)) {
                is Outcome.Error -> {
                    showError(message = resourceProvider.getString(R.string.generic_error))
                }

                is Outcome.Success -> {
                    Unit
                }
            }
        }
    }

    private fun onSaveClicked() {
        // An already saved stop is not saved again. With the WIDGET action the button jumps to
        // Success, and its animation end then finishes the screen. Otherwise the tap does nothing.
        if (isCurrentPlaceFavourite()) {
            if (favouriteAction == FavouriteAction.WIDGET) {
                updateState {
                    copy(progressButtonState = LoadingState.Success)
                }
            }
            return
        }

        savePlace(stopPlace)
    }

    /**
     * Called after a successful save. Setting Success lets handleProgressButtonAnimationEnd reset
     * the button and finish the screen.
     */
    private fun removeFavourite(place: FavouritePlace) {
        favouriteUseCase.logFavouriteEvent(null, place, FavouriteKind.Stop)
        updateState { copy(progressButtonState = LoadingState.Success) }
    }

    private fun replaceFavourite(favouriteType: FavouritePlaceType) {
        val place = favourites.find { it.type == favouriteType }?.copy(place = stopPlace.place)

        if (place == null) {
            return
        }

        viewModelScope.launch {
            if (dataSource.updateFavouritePlace(place).isSuccess) {
                sendViewEffect(StopPlaceAction.Finish)
            } else {
                showError()
            }
        }
    }

    /**
     * Flow on success: Loading, then Success, then at animation end Default and Finish. On the
     * favourite limit error code the limit dialog is shown. Any other error shows a save error
     * message. Both error paths leave the button in Error.
     */
    private fun savePlace(place: FavouritePlace) {
        isSaving = true
        updateState { copy(progressButtonState = LoadingState.Loading) }

        viewModelScope.launch {
            when (val saveResponse = favouriteUseCase.onSavePlace(place)) {
                is Outcome.Error -> {
                    isSaving = false
                    if (saveResponse.errorCode == ApiErrorCode.FAVORITE_AMOUNT_ERROR) {
                        showFavouriteLimitDialog()
                    } else {
                        showError(resourceProvider.getString(R.string.favourite_save_error))
                    }
                }

                is Outcome.Success -> {
                    removeFavourite(place)
                }
            }
        }
    }

    private fun onAddLineFavouritesClicked() {
        analyticsClient.logAddLineClicked()
        // Passes the current stopPlace, which may already be the refreshed copy from the stream.
        sendViewEffect(StopPlaceAction.OpenAddLineFavourites(stopPlace))
    }

    /**
     * Setting Error lets the animation end return the button to Default, so the user can try again
     * after closing the dialog.
     */
    private fun showFavouriteLimitDialog() {
        updateState {
            copy(
                dialogState =
                    DialogContent.Action(
                        image = R.drawable.favourite_limit_illustration,
                        title = resourceProvider.getString(R.string.favourite_limit_title),
                        text = resourceProvider.getString(R.string.favourite_limit_text),
                        confirmButtonText = resourceProvider.getString(R.string.ok),
                        onClickConfirmButton = { dismissDialog() },
                        onDismissRequest = { dismissDialog() },
                    ),
                progressButtonState = LoadingState.Error,
            )
        }
    }

    /**
     * A null message falls back to the generic error text.
     */
    private fun showError(message: String? = null) {
        updateState {
            copy(
                generalErrorMessage = message ?: resourceProvider.getString(R.string.generic_error),
                progressButtonState = LoadingState.Error,
            )
        }
    }

    /**
     * The confirm action starts the delete and then clears the dialog. The delete outcome arrives
     * later through the launched coroutine.
     */
    private fun showConfirmDeleteDialog() {
        updateState {
            copy(
                dialogState =
                    DialogContent.Action(
                        title = resourceProvider.getString(R.string.delete_favourite_title),
                        text = resourceProvider.getString(R.string.delete_favourite_text),
                        confirmButtonText = resourceProvider.getString(R.string.delete),
                        dismissButtonText = resourceProvider.getString(R.string.cancel),
                        onClickConfirmButton = {
                            onDelete()
                            dismissDialog()
                        },
                        onClickDismiss = ::dismissDialog,
                        onDismissRequest = ::dismissDialog,
                    ),
            )
        }
    }

    /**
     * The confirm lambda reads stopPlace when it is pressed, not when the dialog is built.
     */
    private fun showDeleteLineDialog(input: LineFavoriteInput) {
        updateState {
            copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = resourceProvider.getString(R.string.delete_line_favourite_title),
                        text = resourceProvider.getString(R.string.delete_line_favourite_text),
                        confirmButtonText = resourceProvider.getString(R.string.delete),
                        onClickConfirmButton = {
                            onDeleteFavouriteLine(stopPlace, input)
                            dismissDialog()
                        },
                        dismissButtonText = resourceProvider.getString(R.string.cancel),
                        onClickDismiss = { dismissDialog() },
                        onDismissRequest = { dismissDialog() },
                    ),
            )
        }
    }

    /**
     * A null list gives no cells. Active lines are normal, not clickable and carry the default
     * trailing element. Inactive lines are disabled, show the unavailable text and a delete
     * trailing element, and open the delete dialog on click. Swipe to delete works for both.
     */
    private fun List<LineFavourite>?.mapToCells(): List<ListItem.NormalItem> =
        this
            .orEmpty()
            .map { item ->
                val details = item.line
                val isEnabled = item.isActive
                // Both colours come from the transport mode's colour values mapped through the
                // resource provider. They drive the puck's background and its text and icon
                // colour.
                val backgroundColor =
                    resourceProvider
                        .getVehicleColor(details.transportModeDetails.color)
                        .let(::Color)
                val contentColor =
                    resourceProvider
                        .getVehicleColor(details.transportModeDetails.textColor)
                        .let(::Color)
                val puck =
                    PuckContent.IconAndLabel(
                        backgroundColor = backgroundColor,
                        iconRes = details.transportModeDetails.transportMode.getModeIconRes(),
                        text = details.publicCode,
                        contentColor = contentColor,
                        size = TripSize.MEDIUM,
                    )
                ListItem.NormalItem(
                    text = details.destinationName,
                    state = if (isEnabled) ItemStyle.ItemState.NORMAL else ItemStyle.ItemState.DISABLED,
                    leading =
                        ItemStyle.Leading.LeadingBadge(
                            badge = puck,
                        ),
                    trailing =
                        when (isEnabled) {
                            true -> ItemStyle.Trailing.Default
                            false -> ItemStyle.Trailing.Delete
                        },
                    secondaryText =
                        when (isEnabled) {
                            true -> null
                            else -> resourceProvider.getString(R.string.favourite_line_unavailable)
                        },
                    onClick =
                        when (isEnabled) {
                            true -> null
                            false -> {
                                { ->
                                    showDeleteLineDialog(item.toFavouriteRef())
                                }
                            }
                        },
                    onSwipeToDelete = { ->
                        showDeleteLineDialog(item.toFavouriteRef())
                    },
                )
            }

    /**
     * Launched so that plain, non-suspending callbacks can emit.
     */
    private fun sendViewEffect(action: StopPlaceAction) {
        viewModelScope.launch { viewEffects.emit(action) }
    }

    private fun FavouritePlace?.withFavouriteType(
        placeType: FavouritePlaceType?,
        name: String?,
    ): FavouritePlace? {
        if (this == null) return null
        if (placeType == null) return null

        return copy(
            description =
                when (placeType) {
                    FavouritePlaceType.OTHER -> name.takeUnless { it.isNullOrBlank() } ?: place.name
                    else -> null
                },
            type = placeType,
        )
    }

    private fun isLoggedIn(): Boolean = userContext.isAuthenticated()

    /**
     * The initial prompt only reflects login at creation, so this re-reads authentication, for
     * example after returning from the login flow.
     */
    fun refreshLoginPrompt() {
        updateState {
            copy(showLoginPrompt = !isLoggedIn())
        }
    }

    /**
     * Success resets the button and then finishes the screen. Error only resets it, so the button
     * can be pressed again. Other states are ignored.
     */
    fun handleProgressButtonAnimationEnd(buttonState: LoadingState) {
        when (buttonState) {
            LoadingState.Success -> {
                updateState { copy(progressButtonState = LoadingState.Default) }
                sendViewEffect(StopPlaceAction.Finish)
            }

            LoadingState.Error -> {
                updateState { copy(progressButtonState = LoadingState.Default) }
            }

            else -> {
                Unit
            }
        }
    }

    private fun getFavouriteButtonText(): String {
        // The wording follows whether the stop is currently in the favourites list, inserting the
        // stop's place name.
        return when (isCurrentPlaceFavourite()) {
            true -> {
                resourceProvider.formatString(R.string.favourite_stop_saved_text, stopPlace.placeName)
            }

            false -> {
                resourceProvider.formatString(R.string.favourite_stop_save_text, stopPlace.placeName)
            }
        }
    }

    private fun getScreenTitle(): String = resourceProvider.getString(R.string.favourite_stop_title)

    private fun isCurrentPlaceFavourite(): Boolean {
        // Compares place ids, not favourite ids, so a stop saved under any favourite type counts
        // as saved.
        return favourites.any { it.place.id == stopPlace.place.id }
    }

    private fun dismissDialog() {
        updateState { copy(dialogState = null) }
    }
}
