/*
 * Runs the screen for adding or editing one address favourite, which comes from the navigation
 * route as JSON and is decoded once when the ViewModel is built. On creation it starts collecting
 * the remote favourites list. Each successful emission refreshes the cached list and, unless a
 * save has started, refreshes the view state. The UI calls back into private methods through
 * function references stored in the state: picking a type, editing the description, saving and
 * deleting. One-shot navigation goes out through a shared event flow, while dialogs, errors and
 * the progress button live in the state flow and change only through updateState.
 */
package no.calvadex.app.feature.favourites.addressfavourite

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
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getColorRes
import no.calvadex.app.common.extensions.getDisplayName
import no.calvadex.app.common.extensions.getIconRes
import no.calvadex.app.feature.favourites.FavouriteKind
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.app.feature.favourites.logFavouriteRemoved
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.isSuccess
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

/**
 * The savedStateHandle is read only while the place property is initialised, so it is not kept as
 * a field.
 */
class AddressFavouriteViewModel(
    savedStateHandle: SavedStateHandle,
    private val dataSource: FavouritePlaceRepository,
    private val favouriteUseCase: FavouriteUseCase,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    /**
     * Stays empty until the first repository emission, so isPlaceFavourited returns false at first
     * and the initial title is the add title.
     */
    private var favourites: List<FavouritePlace> = emptyList()

    /**
     * Once true, Success emissions still refresh the cached list but no longer touch the view
     * state, so a refresh arriving mid-save cannot reset the form or the button.
     */
    private var isSaving: Boolean = false

    /**
     * Decoded eagerly: a missing or malformed route argument throws here, and the ViewModel is
     * never created.
     */
    private val place: FavouritePlace =
        Json.decodeFromString<FavouritePlace>(
            savedStateHandle.toRoute<FavouritesRoute.AddressFavourite>().place,
        )

    /**
     * Holds the user's current choice; saveAddress reads it from here, not from the rendered
     * cells.
     */
    private var selectedType: FavouritePlaceType = place.type

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val eventFlow = MutableSharedFlow<AddressFavouriteEvent>()
    internal val events: SharedFlow<AddressFavouriteEvent> = eventFlow

    /**
     * Must stay below place, favourites and selectedType, because createInitialState reads them
     * while this initializer runs.
     */
    private val stateFlow = MutableStateFlow(createInitialState())
    val state: StateFlow<AddressFavouriteViewState> = stateFlow

    /**
     * Runs after every property initializer above, so stateFlow already exists when the first
     * result is handled.
     */
    init {
        getFavourites()
    }

    // region Private helpers

    private fun getFavourites() {
        // The collection lasts as long as viewModelScope and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.observeFavouritePlacesRemote().collect { handleFavouritesResult(it) }
        }
    }

    private fun handleFavouritesResult(result: Resource<List<FavouritePlace>>) {
        when (result) {
            is Resource.Success -> {
                favourites = result.data
                if (!isSaving) {
                    updateState {
                        // The fields are rebuilt from the navigation place, not from selectedType
                        // or the typed text, so each emission before a save restores the place's
                        // stored type and description.
                        copy(
                            description = place.description,
                            favouritePlaceList = buildTypeCells(place.type),
                            isDescriptionInputFieldVisible = isOtherType(place.type),
                            header = buildTitle(place.description),
                            topAppBarTitle = place.getDisplayName(resourceProvider),
                            isExistingFavourite = isPlaceFavourited(),
                            isLoading = false,
                        )
                    }
                }
            }

            is Resource.Idle -> {
                // Clearing the cache makes isPlaceFavourited false until new data arrives.
                favourites = emptyList()
            }

            is Resource.LoadingWithLocalData<*> -> {
                // Local data serves as the cache while loading; a null payload counts as an empty
                // list.
                favourites = (result.data as List<FavouritePlace>?) ?: emptyList()
            }

            is Resource.Loading -> {
                // No-op
            }

            is Resource.Error<*>, is Resource.Partial -> {
                // Both cases set the generic message and put the progress button into Error.
                showError()
            }
        }
    }

    /**
     * The callbacks are bound only here; later copy calls carry them along unchanged. isLoading
     * stays true until the first Success.
     */
    private fun createInitialState(): AddressFavouriteViewState {
        val topAppBarTitle = place.getDisplayName(resourceProvider)
        return AddressFavouriteViewState(
            deleteClicked = ::showConfirmDeleteDialog,
            description = place.description,
            descriptionChanged = ::updateDescription,
            favouritePlaceList = buildTypeCells(place.type),
            isDescriptionInputFieldVisible = isOtherType(place.type),
            header = buildTitle(place.description),
            onAnimationEnd = ::handleProgressButtonAnimationEnd,
            saveClicked = ::saveAddress,
            topAppBarTitle = topAppBarTitle,
            isExistingFavourite = isPlaceFavourited(),
            isLoading = true,
        )
    }

    /**
     * Not yet favourited gives the add title. Favourited with description "Gym" gives the edit
     * title formatted with "Gym". Favourited with a null or empty description formats the edit
     * title with placeName instead.
     */
    private fun buildTitle(description: String?): String {
        if (!isPlaceFavourited()) {
            return resourceProvider.getString(R.string.addFavouriteTitle)
        } else {
            return if (!description.isNullOrEmpty()) {
                resourceProvider.formatString(
                    R.string.editFavouriteTitle,
                    description,
                )
            } else {
                resourceProvider.formatString(
                    R.string.editFavouriteTitle,
                    place.placeName,
                )
            }
        }
    }

    /**
     * Builds one cell per enum entry, in declaration order. Only the entry equal to selectedType
     * is checked, and clicking a cell routes to selectType.
     */
    private fun buildTypeCells(selectedType: FavouritePlaceType): List<ListItem.NormalItem> =
        FavouritePlaceType.entries.map { type ->
            ListItem.NormalItem(
                text = resourceProvider.getString(type.getColorRes()),
                leading = ItemStyle.Leading.Illustration(type.getIconRes()),
                trailing = ItemStyle.Trailing.Check(checked = type == selectedType),
                onClick = { selectType(type) },
                onClickLabel = resourceProvider.getString(R.string.select),
            )
        }

    private fun isOtherType(type: FavouritePlaceType): Boolean = type == FavouritePlaceType.OTHER

    /**
     * The header is rebuilt on every change, so the edit title follows the text as it is typed.
     */
    private fun updateDescription(description: String) {
        updateState { copy(description = description, header = buildTitle(description)) }
    }

    /**
     * Picking any type also clears placeTypeError and shows the description field only for OTHER.
     */
    private fun selectType(type: FavouritePlaceType) {
        selectedType = type
        updateState {
            copy(
                favouritePlaceList = buildTypeCells(selectedType = type),
                isDescriptionInputFieldVisible = isOtherType(type),
                placeTypeError = null,
            )
        }
    }

    /**
     * The description comes from the current state, so the text the user typed is what gets saved.
     */
    private fun saveAddress() {
        val newPlace = buildPlace(place, selectedType, state.value.description)
        if (newPlace != null) {
            savePlace(newPlace)
        } else {
            showError(resourceProvider.getString(R.string.saveFavouriteError))
        }
    }

    private fun buildPlace(
        place: FavouritePlace?,
        placeType: FavouritePlaceType?,
        description: String?,
    ): FavouritePlace? {
        if (place == null) return null
        if (placeType == null) return null
        return place.copy(
            description =
                if (isOtherType(placeType)) {
                    // A description is kept only for OTHER; a null or blank one falls back to
                    // place.place.name. For example, OTHER with "  " stores the place's name,
                    // while any other type stores null whatever was typed.
                    description.takeIf { !description.isNullOrBlank() } ?: place.place.name
                } else {
                    null
                },
            type = placeType,
        )
    }

    /**
     * isSaving is set before the coroutine starts, so repository emissions caused by the save do
     * not reset the form.
     */
    private fun savePlace(place: FavouritePlace) {
        isSaving = true
        updateState { copy(progressButtonState = LoadingState.Loading) }

        viewModelScope.launch {
            when (val outcome = favouriteUseCase.onSavePlace(place)) {
                is Outcome.Success -> onPlaceSaved(place = place)

                is Outcome.Error -> {
                    // This error code opens a dialog offering to replace the favourite that holds
                    // the type. Any other error shows the save-failed message.
                    if (outcome.errorCode == ApiErrorCode.FAVORITE_TYPE_ERROR) {
                        showReplaceDialog(place.type)
                        updateState { copy(progressButtonState = LoadingState.Error) }
                    } else {
                        showError(resourceProvider.getString(R.string.saveFavouriteError))
                    }
                }
            }
        }
    }

    /**
     * Only marks success; the Finish event is sent later by handleProgressButtonAnimationEnd, once
     * the button animation ends.
     */
    private fun onPlaceSaved(place: FavouritePlace) {
        favouriteUseCase.logFavouriteEvent(place.type, place, FavouriteKind.Address)
        updateState {
            copy(
                progressButtonState = LoadingState.Success,
            )
        }
    }

    /**
     * Works in two steps: the cached favourite holding the type is first changed to OTHER, then
     * this place is saved with that type and no description. If nothing in the cache holds the
     * type, it returns silently; if the first update fails, the second save is not attempted.
     */
    private fun replaceFavourite(type: FavouritePlaceType) {
        val otherPlace = favourites.find { it.type == type } ?: return
        viewModelScope.launch {
            val otherType = otherPlace.copy(type = FavouritePlaceType.OTHER)
            val outcome = dataSource.updateFavouritePlace(otherType)

            if (!outcome.isSuccess) {
                showError()
                return@launch
            }

            val newFavourite = place.copy(type = type, description = null)
            val newOutcome = dataSource.saveFavouritePlace(newFavourite, null)
            if (newOutcome.isSuccess) {
                sendViewEffect(AddressFavouriteEvent.Finish)
            } else {
                showError()
            }
        }
    }

    /**
     * Analytics is logged before the id check and whatever the outcome, so a place without an id
     * logs a removal but deletes nothing.
     */
    private fun onDelete() {
        analyticsClient.logFavouriteRemoved(
            FavouriteMutationSource.Profile,
            FavouriteKind.Address,
        )
        place.id?.let { id ->
            viewModelScope.launch {
                val outcome = favouriteUseCase.onDelete(id, place.type)
                when (outcome) {
                    is Outcome.Success -> sendViewEffect(AddressFavouriteEvent.NavigateBack)
                    is Outcome.Error -> showError()
                }
            }
        }
    }

    private fun dismissDialog() {
        updateState { copy(dialogState = null) }
    }

    /**
     * Emitting in a fresh coroutine lets non-suspending callers send events.
     */
    private fun sendViewEffect(event: AddressFavouriteEvent) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    // endregion

    // region Dialogs and error handling

    private fun showConfirmDeleteDialog() {
        // Confirming starts onDelete and dismisses the dialog right away, without waiting for the
        // delete result.
        val dialogState =
            DialogContent.Action(
                title = resourceProvider.getString(R.string.deleteFavouriteTitle),
                text = resourceProvider.getString(R.string.deleteFavouriteText),
                confirmButtonText = resourceProvider.getString(R.string.deleteFavouriteConfirm),
                onClickConfirmButton = {
                    onDelete()
                    dismissDialog()
                },
                dismissButtonText = resourceProvider.getString(R.string.dismissButton),
                onClickDismiss = ::dismissDialog,
                onDismissRequest = ::dismissDialog,
            )
        updateState { copy(dialogState = dialogState) }
    }

    private fun showReplaceDialog(newFavouriteType: FavouritePlaceType) {
        // Reads the cached list; if no favourite has the type, the dialog text gets an empty
        // string for the name.
        val previousFavourite = favourites.firstOrNull { it.type == newFavouriteType }

        val favouriteType = resourceProvider.getString(newFavouriteType.getColorRes())
        val dialogState =
            DialogContent.Action(
                image = newFavouriteType.getIconRes(),
                title =
                    resourceProvider.formatString(
                        R.string.replaceFavouriteTitle,
                        favouriteType,
                    ),
                text =
                    resourceProvider.formatString(
                        R.string.replaceFavouriteText,
                        favouriteType,
                        previousFavourite?.placeName ?: "",
                    ),
                confirmButtonText =
                    resourceProvider.formatString(
                        R.string.replaceFavouriteConfirm,
                        favouriteType,
                    ),
                onClickConfirmButton = {
                    replaceFavourite(newFavouriteType)
                    dismissDialog()
                },
                dismissButtonText = resourceProvider.getString(R.string.replaceFavouriteDismiss),
                onClickDismiss = ::dismissDialog,
                onDismissRequest = ::dismissDialog,
            )
        updateState { copy(dialogState = dialogState) }
    }

    private fun clearError() {
        updateState { copy(placeTypeError = resourceProvider.getString(R.string.favouriteTypeError)) }
    }

    /**
     * A null message falls back to the generic error. Setting the button to Error means the
     * animation-end callback will later reset it to Default.
     */
    private fun showError(message: String? = null) {
        updateState {
            copy(
                generalErrorMessage =
                    message
                        ?: resourceProvider.getString(R.string.genericError),
                progressButtonState = LoadingState.Error,
            )
        }
    }

    // endregion

    private fun isPlaceFavourited() = favourites.any { favouritePlace -> favouritePlace.place.id == place.place.id }

    // region Animation helpers
    fun handleProgressButtonAnimationEnd(buttonState: LoadingState) {
        // Called by the UI when the button animation finishes. Success resets the button and emits
        // Finish, Error only resets the button, and every other state is ignored.
        when (buttonState) {
            LoadingState.Success -> {
                updateState {
                    copy(
                        progressButtonState = LoadingState.Default,
                    )
                }
                sendViewEffect(AddressFavouriteEvent.Finish)
            }

            LoadingState.Error -> {
                updateState { copy(progressButtonState = LoadingState.Default) }
            }

            else -> Unit
        }
    }

    //endregion

    private fun updateState(transform: AddressFavouriteViewState.() -> AddressFavouriteViewState) {
        // MutableStateFlow.update retries the transform until its compare-and-set succeeds, so
        // updates from the IO collector and the main thread do not overwrite each other.
        stateFlow.update(transform)
    }
}
