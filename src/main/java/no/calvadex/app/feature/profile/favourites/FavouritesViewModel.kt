/*
 * Runs the profile favourites screen. It collects the user's favourite places from
 * FavouritePlaceRepository and turns them into two lists of rows inside one FavouritesViewState:
 * one list for stop places and one for all other places. Row taps and swipes call back into the
 * ViewModel, which either emits a one-shot navigation or error event on viewEffects or puts a
 * dialog into the state. Deletion goes through FavouriteUseCase only after the user confirms, and
 * the add action is capped by a fixed limit. Every dialog callback clears dialogState, and every
 * new load replaces the whole state.
 */
package no.calvadex.app.feature.profile.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getColorRes
import no.calvadex.app.common.extensions.getIconRes
import no.calvadex.app.common.extensions.joinWithLocalizedAnd
import no.calvadex.app.feature.favourites.FavouriteKind
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.app.feature.favourites.logFavouriteRemoved
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

class FavouritesViewModel(
    private val favouritesDataSource: FavouritePlaceRepository,
    private val resourceProvider: ResourceProvider,
    private val favouriteUseCase: FavouriteUseCase,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    /**
     * One-shot events such as navigation and errors. With no replay or buffer, an event emitted
     * while nothing is collecting is dropped.
     */
    private val viewEffectFlow = MutableSharedFlow<FavouritesEvent>()
    val viewEffects: SharedFlow<FavouritesEvent>
        get() = viewEffectFlow.asSharedFlow()

    /**
     * Starts with isLoading true and no rows. It stays that way until the first load result other
     * than Loading arrives.
     */
    private val viewStateFlow = MutableStateFlow(FavouritesViewState())
    val viewState: StateFlow<FavouritesViewState>
        get() = viewStateFlow

    /**
     * Holds the current collector, so getFavourites can cancel it before starting a new one.
     */
    private var favouritesJob: Job? = null

    init {
        getFavourites()
    }

    fun onAddClick() {
        // The count covers both stop and non-stop favourites. With 9 saved the user goes to the
        // add screen; with 10 the limit dialog is shown.
        if (viewStateFlow.value.favourites.size < MAX_NUMBER_OF_FAVOURITES) {
            sendViewEffect(FavouritesEvent.GoToAddFavourites)
        } else {
            showLimitDialog()
        }
    }

    /**
     * Builds rows only for places that are not stop places. Tapping a row opens its editor, and
     * swiping shows the delete confirmation instead of deleting at once.
     */
    private fun createStopPlaceItems(favourites: List<FavouritePlace>): List<ListItem.NormalItem> =
        favourites
            .filter { !it.place.isStopPlace }
            .map { place ->
                val placeName = place.description ?: place.place.name
                // Fall back to the location label when no usable name is set
                val placeSubTitle =
                    if (placeName.isBlank()) {
                        // Reached when the description is null and the name is blank, or when the
                        // description itself is blank.
                        place.place.description
                    } else {
                        placeName
                    }

                // The main text is looked up through resourceProvider from a resource id derived
                // from place.type. The place name goes in the secondary line.
                ListItem.NormalItem(
                    text = resourceProvider.getString(place.type.getColorRes()),
                    secondaryText = placeSubTitle,
                    leading = ItemStyle.Leading.LeadingIcon(place.type.getIconRes()),
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = { onPlaceSelected(place) },
                    onSwipeToDelete = { showPlaceOptions(place) },
                )
            }

    /**
     * Builds rows only for stop places. The secondary line is null when lineFavourites is null or
     * empty. Otherwise it is the lines label followed by each line's publicCode, joined with
     * joinWithLocalizedAnd.
     */
    private fun createAddressItems(favourites: List<FavouritePlace>): List<ListItem.NormalItem> =
        favourites
            .filter { it.place.isStopPlace }
            .map { place ->
                val lineNames = place.lineFavourites?.takeUnless { it.isEmpty() }?.let {
                    "${resourceProvider.getString(R.string.favourite_lines_label)} ${it
                        .map { lineInfo -> lineInfo.line.publicCode }
                        .joinWithLocalizedAnd(resourceProvider)}"
                }

                ListItem.NormalItem(
                    text = place.placeName,
                    secondaryText = lineNames,
                    leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_favourite_stop),
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = { onPlaceSelected(place) },
                    onSwipeToDelete = { showPlaceOptions(place) },
                )
            }

    /**
     * The analytics event is logged before the id check. A place with a null id is therefore
     * logged as removed but is never sent for deletion.
     */
    private fun onDelete(place: FavouritePlace) {
        val source = FavouriteMutationSource.Profile
        val kind = if (place.place.isStopPlace) FavouriteKind.Stop else FavouriteKind.Address

        analyticsClient.logFavouriteRemoved(source, kind)

        val id = place.id ?: return
        viewModelScope.launch {
            // On success nothing is emitted here, so the rows shown change only when
            // getFavourites' collector receives new data.
            when (favouriteUseCase.onDelete(id, place.type)) {
                is Outcome.Success -> {}
                is Outcome.Error ->
                    sendViewEffect(
                        FavouritesEvent.Error(
                            resourceProvider.getString(R.string.favourite_delete_error),
                        ),
                    )
            }
        }
    }

    private fun onPlaceSelected(place: FavouritePlace) {
        if (place.place.isStopPlace) {
            sendViewEffect(FavouritesEvent.GoToEditStopPlaceFavourite(place))
        } else {
            sendViewEffect(FavouritesEvent.GoToEditAddressFavourite(place))
        }
    }

    /**
     * Each event gets its own coroutine, so callers never suspend. Because emit waits for active
     * collectors, the order of events is not guaranteed.
     */
    private fun sendViewEffect(event: FavouritesEvent) {
        viewModelScope.launch {
            viewEffectFlow.emit(event)
        }
    }

    private fun updateFavouriteState(favourites: List<FavouritePlace>) {
        // Replaces the whole state rather than copying it. This sets isLoading to false and also
        // closes any dialog that is open when new data arrives. Note that placeList holds the
        // non-stop rows and stopPlaceList holds the stop rows.
        viewStateFlow.value =
            FavouritesViewState(
                placeList = createStopPlaceItems(favourites),
                stopPlaceList = createAddressItems(favourites),
                favourites = favourites,
                isLoading = false,
                dialogState = null,
            )
    }

    /**
     * The confirm button deletes first and then clears the dialog. Cancel and outside-dismiss only
     * clear it.
     */
    private fun showPlaceOptions(place: FavouritePlace) {
        viewStateFlow.update {
            it.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = resourceProvider.getString(R.string.favourite_delete_dialog_title),
                        text = resourceProvider.getString(R.string.favourite_delete_dialog_text),
                        confirmButtonText = resourceProvider.getString(R.string.favourite_delete_dialog_confirm),
                        onClickConfirmButton = {
                            onDelete(place)
                            clearDialogState()
                        },
                        dismissButtonText = resourceProvider.getString(R.string.cancel),
                        onClickDismiss = {
                            clearDialogState()
                        },
                        onDismissRequest = {
                            clearDialogState()
                        },
                    ),
            )
        }
    }

    /**
     * Purely informational: both the confirm button and dismissal just clear the dialog.
     */
    private fun showLimitDialog() {
        viewStateFlow.update {
            it.copy(
                dialogState =
                    DialogContent.Action(
                        image = R.drawable.ic_favourite_limit,
                        title = resourceProvider.getString(R.string.favourite_limit_dialog_title),
                        text = resourceProvider.getString(R.string.favourite_limit_dialog_text),
                        confirmButtonText = resourceProvider.getString(R.string.favourite_limit_dialog_confirm),
                        onClickConfirmButton = {
                            clearDialogState()
                        },
                        onDismissRequest = { clearDialogState() },
                    ),
            )
        }
    }

    private fun clearDialogState() {
        viewStateFlow.update {
            it.copy(
                dialogState = null,
            )
        }
    }

    fun getFavourites() {
        // Collects for the whole ViewModel lifetime on IO, rebuilding state on every emission.
        // Each call replaces the collector started by the previous call.
        favouritesJob?.cancel()
        // Loading leaves the previous state untouched. LoadingWithLocalData shows the cached list,
        // or an empty one when its data is null. Error and Partial keep the current rows and only
        // emit an error event.
        favouritesJob = viewModelScope.launch(Dispatchers.IO) {
            favouritesDataSource
                .observeFavouritePlacesRemote()
                .collect { result ->
                    when (result) {
                        is Resource.Success -> updateFavouriteState(result.data)
                        is Resource.Idle -> updateFavouriteState(emptyList())
                        is Resource.Loading -> {
                            // noop
                        }
                        is Resource.LoadingWithLocalData<*> -> updateFavouriteState((result.data as List<FavouritePlace>?) ?: emptyList())
                        is Resource.Error<*>, is Resource.Partial ->
                            sendViewEffect(
                                FavouritesEvent.Error(
                                    resourceProvider.getString(R.string.favourites_loading_error),
                                ),
                            )
                    }
                }
        }
    }

    private companion object {
        /**
         * Upper bound checked by onAddClick, applied to the combined count of stop and non-stop
         * favourites.
         */
        const val MAX_NUMBER_OF_FAVOURITES = 10
    }
}
