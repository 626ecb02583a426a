/*
 * Shows the user's favourite places and line favourites as list sections and handles taps,
 * swipe-to-delete and adding new favourites. At construction the view model starts collecting the
 * repository's local favourites, and each emission rebuilds the lists in a
 * `MySpaceFavouritesViewState`. Clicks open a bottom sheet, start travel planning or emit one-shot
 * events on `viewEffects`. Deletions go through a confirmation dialog held in the state's
 * `dialogState`, and any dialog callback clears that field again. Adding a favourite first checks
 * a fixed limit and shows a dialog instead of navigating once the limit is reached.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.DepartureDetailsFeatureFlow
import app.feature.flows.DeparturesFeatureFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getDisplayName
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.getIconRes
import no.calvadex.app.common.extensions.toDepartureInfo
import no.calvadex.app.common.extensions.toStatus
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.bottomnavigation.LaunchFavouriteTravelSuggestionHandler
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.favourites.FavouriteKind
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouriteNavigationOrigin
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.favourites.clearFavouriteType
import no.calvadex.app.feature.favourites.logFavouriteClicked
import no.calvadex.app.feature.favourites.logFavouriteRemoved
import no.calvadex.app.feature.search.SearchSuggestionType
import no.calvadex.app.feature.search.logSearchOpened
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.favourites.LineFavourite
import no.calvadex.lib.data.travel.TravelRepository
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.departure.DepartureResultEstimations
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TripSize
import app.compose.search.SearchField
import analytics.AnalyticsEvent
import analytics.logMapClickedItem
import travel.model.DepartureDetails

/**
 * Builds the favourites screen state from the local favourites stream and turns user actions into
 * repository calls, sheet changes and view effects.
 */
class MySpaceFavouritesViewModel(
    private val favouritesDataSource: FavouritePlaceRepository,
    private val resourceProvider: ResourceProvider,
    private val userProperties: AnalyticsConfig,
    private val analyticsClient: AnalyticsClient,
    private val launchFavouriteTravelHandler: LaunchFavouriteTravelSuggestionHandler,
    private val sheetState: BottomSheetState,
    private val travelDataSource: TravelRepository,
    private val logger: AppLogger,
) : ViewModel() {
    /**
     * Carries one-shot events such as navigation and error messages. It has no replay or buffer,
     * so an event emitted while nothing collects is dropped rather than stored.
     */
    private val _viewEffects = MutableSharedFlow<MySpaceFavouritesEvent>()
    val viewEffects: SharedFlow<MySpaceFavouritesEvent>
        get() = _viewEffects
    /**
     * Holds the coroutine that builds the lists for the latest emission, so a newer emission can
     * cancel a build that is still running.
     */
    private var favouritesJob: Job? = null

    /**
     * Starts with no lists and no dialog until the first local emission arrives.
     */
    private val _state = MutableStateFlow(
        createInitialState(),
    )
    val state: StateFlow<MySpaceFavouritesViewState>
        get() = _state

    /**
     * Collection starts here and runs for as long as `viewModelScope` lives, so the lists follow
     * every later change to the stored favourites.
     */
    init {
        fetchFavourites()
    }

    private fun createInitialState() = MySpaceFavouritesViewState(
        favouritesLists = listOf(),
    )

    /**
     * Each emission of the local favourites stream is handed to `collectFavouritePlaces`, which
     * rebuilds all list items from scratch.
     */
    private fun fetchFavourites() {
        viewModelScope.launch {
            favouritesDataSource.observeFavouritePlacesLocal().collect { favourites ->
                collectFavouritePlaces(favourites)
            }
        }
    }

    /**
     * Cancelling first means only the newest list of favourites can write its lists to state, even
     * if an older build has not finished.
     */
    private fun collectFavouritePlaces(favourites: List<FavouritePlace>) {
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch {
            updateAnalyticsUserProperties(favourites)
            // With no favourites the state becomes a single empty first section and no grouped
            // sections, so `favouritesLists` is `[[]]` rather than an empty list.
            if (favourites.isEmpty()) {
                updateFavouriteStateWithLists(listOf(), emptyList())
                return@launch
            }
            // Builds one departures flow per line favourite. The flat list and the grouped lists
            // are then built from the same favourites and written to state together.
            mapFavouriteFlows(favourites)
            val favouriteItems = createFavouriteListItems(favourites)
            val groupedItems = createGroupedItems(favourites)
            updateFavouriteStateWithLists(favouriteItems, groupedItems)
        }
    }

    /**
     * Sets three analytics user properties from the favourite types. For example, types HOME,
     * OTHER, OTHER give true for the first call, false for the second and a count of 2 for the
     * third.
     */
    private fun updateAnalyticsUserProperties(favourites: List<FavouritePlace>) {
        userProperties.setRemoteLogging(favourites.any { it.type == FavouritePlaceType.HOME })
        userProperties.setAnonymous(favourites.any { it.type == FavouritePlaceType.WORK })
        userProperties.setQueueLimit(favourites.count { it.type == FavouritePlaceType.OTHER })
    }

    /**
     * Returns a row for one line favourite, or null when it has no departures. That null lets
     * `createGroupedItems` drop the line without dropping its place.
     */
    private fun createLineFavouriteItem(
        favourite: FavouritePlace,
        lineFavourite: LineFavourite,
    ): ListItem.NormalItem? {
        if (lineFavourite.departures.isEmpty()) {
            return null
        }

        // Only the first departure is shown. `departureInfo` is computed once here and read both
        // by the row's trailing content and by its status.
        val departure = lineFavourite.departures.first()
        val departureInfo = departure.toDepartureInfo(resourceProvider, true)
        val legDetails = lineFavourite.line
        return ListItem.NormalItem(
            text = legDetails.publicCode,
            leading = ItemStyle.Leading.LeadingBadge(
                badge = PuckContent.IconAndLabel(
                    backgroundColor = Color(resourceProvider.getVehicleColor(legDetails.transportModeDetails.color)),
                    iconRes = legDetails.transportModeDetails.transportMode.getModeIconRes(),
                    text = legDetails.destinationName,
                    contentColor = Color(resourceProvider.getVehicleColor(legDetails.transportModeDetails.textColor)),
                    size = TripSize.SMALL,
                ),
            ),
            onClick = {
                analyticsClient.logFavouriteClicked(
                    source = FavouriteNavigationOrigin.Drawer,
                    kind = FavouriteKind.Line,
                )
                showLineFavouriteSheet(favourite, lineFavourite)
            },
            onClickLabel = resourceProvider.getString(AppResources.StringIds.showDeparturesLabel),
            trailing = ItemStyle.Trailing.Custom {
                // The cancelled, notice and incident markers come from the first departure's info.
                // The status comes from that departure's state.
                DepartureResultEstimations(
                    isNoticeAvailable = departureInfo.hasNotice,
                    isExtraServiceAvailable = departureInfo.hasIncident,
                    isNoDepartureCheckbox = departureInfo.isCancelled,
                    departureTime = departureInfo.departureTime,
                    progressIndicator = departure.state.toStatus(),
                )
            },
            onSwipeToDelete = {
                showDeleteLineDialog(favourite, lineFavourite.toFavouriteRef())
            },
        )
    }

    /**
     * Produces one flow for each line favourite of each place, using the line's quay id. Places
     * whose `lineFavourites` is null are skipped, and each flow emits an empty list before any
     * departures arrive.
     */
    private fun mapFavouriteFlows(favourites: List<FavouritePlace>) =
        favourites.mapNotNull { favourite ->
            favourite.lineFavourites?.map { lineFavourite ->
                travelDataSource.watchDepartures(
                    lineFavourite.quayId,
                    1,
                    true,
                ).onStart { emit(emptyList()) }
            }
        }.flatten()

    /**
     * Clearing `dialogState` hides whichever dialog is showing. Every dialog's confirm, dismiss
     * and dismiss-request callbacks end here.
     */
    private fun dismissDialog() {
        _state.update { current ->
            current.copy(
                dialogState = null,
            )
        }
    }

    /**
     * Stores the flat list as the first section and each group as a following section. With two
     * groups, `favouritesLists` holds three lists.
     */
    private fun updateFavouriteStateWithLists(
        favouriteItems: List<ListItem.NormalItem>,
        groupedItems: List<List<ListItem.NormalItem>>,
    ) {
        _state.update { currentState ->
            val allItems =
                buildList {
                    // The flat list is added as one element, not spread out, so it always takes
                    // index 0 even when empty.
                    add(favouriteItems)
                    addAll(groupedItems)
                }
            currentState.copy(
                favouritesLists = allItems,
            )
        }
    }

    /**
     * Logs the click twice, once as a favourite click and once as a map item click, before
     * deciding where to go.
     */
    private fun onFavouriteClick(favourite: FavouritePlace) {
        analyticsClient.logFavouriteClicked(
            source = FavouriteNavigationOrigin.Drawer,
            place = favourite,
        )
        analyticsClient.logMapClickedItem(AnalyticsEvent.Favorite)

        // Stop places open their departures in the bottom sheet. Any other place goes to the
        // travel handler, which plans a trip to it.
        if (favourite.place.isStopPlace) {
            showStopFavouriteSheet(favourite)
        } else {
            // If the handler cannot get the user's location, a search-opened event is logged for
            // the From field and an `AskForFromPlace` event asks the screen for a start place,
            // with this favourite as the destination.
            launchFavouriteTravelHandler.openFavouritePlace(
                favouritePlace = favourite,
                onLocationError = {
                    analyticsClient.logSearchOpened(
                        source = SearchSuggestionType.TravelSuggestions,
                        focusedField = SearchField.From,
                    )
                    sendViewEffect(
                        event = MySpaceFavouritesEvent.AskForFromPlace(
                            toPlace = favourite.place,
                        ),
                    )
                },
            )
        }
    }

    /**
     * Opens the departure details sheet for this line at the line favourite's quay, with details
     * built from the line favourite and its place.
     */
    private fun showLineFavouriteSheet(
        favourite: FavouritePlace,
        lineFavourite: LineFavourite,
    ) {
        sheetState.show(
            DepartureDetailsFeatureFlow(
                DepartureDetails.createFromLineFavourite(lineFavourite, favourite.place),
                null,
                null,
                lineFavourite.quayId,
                null,
            ),
        )
    }

    /**
     * Opens the departures sheet for a stop favourite, passing the whole favourite as the
     * departure place.
     */
    private fun showStopFavouriteSheet(favourite: FavouritePlace) {
        sheetState.show(
            feature = DeparturesFeatureFlow(
                departurePlace = DeparturePlace.FavouriteDeparturePlace(
                    favouritePlace = favourite,
                ),
            ),
        )
    }

    /**
     * Makes one row per favourite, in repository order. This list becomes section 0 of the state.
     */
    private fun createFavouriteListItems(favourites: List<FavouritePlace>) =
        favourites.map { favourite ->
            ListItem.NormalItem(
                text = favourite.getDisplayName(resourceProvider),
                secondaryText =
                    if (favourite.place.isStopPlace) {
                        // Stop places show the place name as secondary text; other places show the
                        // place description.
                        favourite.placeName
                    } else {
                        favourite.place.description
                    },
                leading =
                    if (!favourite.place.isStopPlace) {
                        // Only non-stop places get the icon for their favourite type; stops use
                        // the default leading style.
                        ItemStyle.Leading.LeadingIcon(
                            icon = favourite.type.getIconRes(),
                        )
                    } else {
                        ItemStyle.Leading.Default
                    },
                trailing = ItemStyle.Trailing.TrailingNavButton,
                onClick = {
                    onFavouriteClick(favourite)
                },
                onClickLabel =
                    if (favourite.place.isStopPlace) {
                        // The accessibility click label matches the click action: show departures
                        // for stops, travel to the place for others.
                        resourceProvider.getString(
                            AppResources.StringIds.showDeparturesLabel,
                        )
                    } else {
                        resourceProvider.getString(AppResources.StringIds.travelToFavouriteLabel)
                    },
                onLongClickLabel =
                    resourceProvider.getString(
                        AppResources.StringIds.favouriteLongClickLabel,
                    ),
                onSwipeToDelete = {
                    showDeleteFavouriteDialog(favourite)
                },
            )
        }

    /**
     * Splits favourites into sections. Runs of favourites without line favourites share a section,
     * and each favourite with line favourites gets its own section with its place row first.
     */
    private fun createGroupedItems(
        favourites: List<FavouritePlace>,
    ): List<List<ListItem.NormalItem>> {
        val groupedItems = mutableListOf<List<ListItem.NormalItem>>()
        var currentGroup = mutableListOf<ListItem.NormalItem>()

        // Rows are built like those in `createFavouriteListItems`, except that no long-click label
        // is set.
        favourites.forEach { favourite ->
            val favouriteStopItem =
                ListItem.NormalItem(
                    text = favourite.getDisplayName(resourceProvider),
                    secondaryText =
                        if (favourite.place.isStopPlace) {
                            favourite.placeName
                        } else {
                            favourite.place.description
                        },
                    leading =
                        if (!favourite.place.isStopPlace) {
                            ItemStyle.Leading.LeadingIcon(
                                icon = favourite.type.getIconRes(),
                            )
                        } else {
                            ItemStyle.Leading.Default
                        },
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = {
                        onFavouriteClick(favourite)
                    },
                    onClickLabel =
                        if (favourite.place.isStopPlace) {
                            resourceProvider.getString(
                                AppResources.StringIds.showDeparturesLabel,
                            )
                        } else {
                            resourceProvider.getString(AppResources.StringIds.travelToFavouriteLabel)
                        },
                    onSwipeToDelete = {
                        showDeleteFavouriteDialog(favourite)
                    },
                )

            // Example: A (no lines), B (two lines, one with departures), C (no lines) gives [[A],
            // [B, B's line], [C]].
            val lineFavourites = favourite.lineFavourites
            if (!lineFavourites.isNullOrEmpty()) {
                // The open run is closed before the line section is added, so sections stay in the
                // same order as the input favourites.
                if (currentGroup.isNotEmpty()) {
                    groupedItems.add(currentGroup)
                    currentGroup = mutableListOf()
                }

                // Lines without departures are left out, so a section can hold only its place row.
                val allItems =
                    listOf(favouriteStopItem) +
                        lineFavourites.mapNotNull { lineFavourite ->
                            createLineFavouriteItem(
                                favourite = favourite,
                                lineFavourite = lineFavourite,
                            )
                        }
                groupedItems.add(allItems)
            } else {
                // Favourites with a null or empty line list join the open run until a favourite
                // with lines or the end of the input closes it.
                currentGroup.add(favouriteStopItem)
            }
        }

        // Adds the last run, which no later favourite with lines has closed.
        if (currentGroup.isNotEmpty()) {
            groupedItems.add(currentGroup)
        }

        return groupedItems
    }

    // -- Helper functions -- //

    private fun launchDeleteFavourite(favorite: FavouritePlace) {
        // The removal is logged before the delete is attempted, so it is recorded even when the
        // delete then fails.
        analyticsClient.logFavouriteRemoved(
            source = FavouriteMutationSource.Drawer,
            type = if (favorite.place.isStopPlace) FavouriteKind.Stop else FavouriteKind.Address,
        )
        viewModelScope.launch {
            // On failure the repository's message is shown when present, otherwise a generic
            // delete error text.
            when (val result = deleteFavourite(favorite)) {
                is Outcome.Success -> Unit
                is Outcome.Error ->
                    sendViewEffect(
                        MySpaceFavouritesEvent.ShowErrorMessage(
                            result.errorMessage
                                ?: resourceProvider.getString(AppResources.StringIds.deleteFavouriteError),
                        ),
                    )
            }
            // The confirm button has already cleared the dialog; this clears it again once the
            // delete has finished, whatever the outcome.
            dismissDialog()
        }
    }

    private fun launchDeleteFavouriteLine(
        favouritePlace: FavouritePlace,
        input: LineFavoriteInput,
    ) {
        // Logged as a line removal before the repository call, whatever the outcome.
        analyticsClient.logFavouriteRemoved(
            source = FavouriteMutationSource.Drawer,
            type = FavouriteKind.Line,
        )
        viewModelScope.launch {
            val result =
                favouritesDataSource
                    .deleteLineFavourite(
                        favouritePlace.place.id,
                        input,
                    )
            // Errors always show the generic delete error text, whatever message the outcome
            // carries, and the dialog is not cleared again here.
            when (result) {
                is Outcome.Success -> Unit
                is Outcome.Error ->
                    sendViewEffect(
                        MySpaceFavouritesEvent.ShowErrorMessage(
                            resourceProvider.getString(AppResources.StringIds.deleteFavouriteError),
                        ),
                    )
            }
        }
    }

    /**
     * Puts a confirm dialog into state. The favourite is deleted only from the confirm callback,
     * and the dialog is cleared right after the delete starts.
     */
    private fun showDeleteFavouriteDialog(favourite: FavouritePlace) {
        // `update` may run this block more than once when writes overlap, so the string lookups
        // can repeat; only the last result is stored.
        _state.update { current ->
            val title = resourceProvider.getString(AppResources.StringIds.deleteFavouriteTitle)
            val message = resourceProvider.getString(AppResources.StringIds.deleteFavouriteMessage)
            val deleteButtonString = resourceProvider.getString(AppResources.StringIds.delete)
            val cancelButtonString = resourceProvider.getString(AppResources.StringIds.cancel)

            current.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = title,
                        text = message,
                        confirmButtonText = deleteButtonString,
                        dismissButtonText = cancelButtonString,
                        onClickConfirmButton = {
                            launchDeleteFavourite(favourite)
                            dismissDialog()
                        },
                        onClickDismiss = {
                            dismissDialog()
                        },
                        onDismissRequest = {
                            dismissDialog()
                        },
                    ),
            )
        }
    }

    /**
     * Same flow as the place dialog, but it deletes only the given line from its place, using that
     * place's id.
     */
    private fun showDeleteLineDialog(
        favourite: FavouritePlace,
        input: LineFavoriteInput,
    ) {
        _state.update { current ->
            val title: String = resourceProvider.getString(AppResources.StringIds.deleteLineFavouriteTitle)
            val message: String = resourceProvider.getString(AppResources.StringIds.deleteLineFavouriteMessage)
            val deleteButtonString: String = resourceProvider.getString(AppResources.StringIds.delete)
            val cancelButtonString: String = resourceProvider.getString(AppResources.StringIds.cancel)
            current.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = title,
                        text = message,
                        confirmButtonText = deleteButtonString,
                        dismissButtonText = cancelButtonString,
                        onClickConfirmButton = {
                            launchDeleteFavouriteLine(
                                favouritePlace = favourite,
                                input = input,
                            )
                            dismissDialog()
                        },
                        onClickDismiss = {
                            dismissDialog()
                        },
                        onDismissRequest = {
                            dismissDialog()
                        },
                    ),
            )
        }
    }

    /**
     * Offers navigation to the favourites screen. It can be called from the IO dispatcher in
     * `onAddFavourite`, which `MutableStateFlow.update` permits.
     */
    private fun showMaxFavouritesDialog() {
        _state.update { current ->
            val title = resourceProvider.getString(AppResources.StringIds.maxFavouritesTitle)
            val message = resourceProvider.getString(AppResources.StringIds.maxFavouritesMessage)
            val addDetailsButtonString =
                resourceProvider.getString(
                    AppResources.StringIds.goToFavourites,
                )
            val closeDialogButtonString = resourceProvider.getString(AppResources.StringIds.close)

            current.copy(
                dialogState =
                    DialogContent.Action(
                        title = title,
                        text = message,
                        confirmButtonText = addDetailsButtonString,
                        dismissButtonText = closeDialogButtonString,
                        onClickConfirmButton = {
                            sendViewEffect(MySpaceFavouritesEvent.GoToFavourites(FavouritesRoute.Favourites))
                            dismissDialog()
                        },
                        onClickDismiss = {
                            dismissDialog()
                        },
                        onDismissRequest = {
                            dismissDialog()
                        },
                        image = AppResources.Dimens.maxFavouritesImage,
                    ),
            )
        }
    }

    /**
     * Emits from a new coroutine so callers that are not suspending, such as click callbacks, can
     * send events.
     */
    private fun sendViewEffect(event: MySpaceFavouritesEvent) {
        viewModelScope.launch {
            _viewEffects.emit(
                event,
            )
        }
    }

    /**
     * Deletes the favourite by its id and returns the outcome. On success the favourite's type is
     * also cleared from the analytics user properties.
     */
    suspend fun deleteFavourite(favouritePlace: FavouritePlace): Outcome<Unit> {
        // A favourite with a null id is never sent to the repository and becomes an error with the
        // generic delete text.
        val result =
            favouritePlace.id?.let {
                favouritesDataSource.deleteFavouritePlace(
                    it,
                )
            } ?: Outcome.Error(
                resourceProvider.getString(AppResources.StringIds.deleteFavouriteError),
            )

        // Analytics are changed only on success, so a failed delete leaves the user properties as
        // they were.
        if (result is Outcome.Success) {
            userProperties.clearFavouriteType(favouritePlace.type)
        }
        return result
    }

    /**
     * The limit is ten favourites. A count of 10 returns true and a count of 9 returns false.
     */
    suspend fun isMaxFavouriteNrReached(): Boolean {
        val maxFavouriteNumber = 10
        // A null count is treated as zero, so adding is then allowed.
        val favouritesCount = favouritesDataSource.count() ?: 0
        return favouritesCount >= maxFavouriteNumber
    }

    /**
     * Navigates to the add flow unless the limit is reached, in which case the limit dialog is
     * shown instead.
     */
    fun onAddFavourite() {
        // Runs on the IO dispatcher because it waits for the repository count before choosing a
        // dialog or an event.
        viewModelScope.launch(
            context = Dispatchers.IO,
        ) {
            if (isMaxFavouriteNrReached()) {
                showMaxFavouritesDialog()
            } else {
                sendViewEffect(MySpaceFavouritesEvent.GoToAddFavourite)
            }
        }
    }
}
