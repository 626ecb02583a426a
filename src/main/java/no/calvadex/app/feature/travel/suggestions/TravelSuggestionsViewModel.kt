/*
 * Drives the travel-suggestions sheet by holding the chosen place pair, travel time, time mode and
 * transport filter, and turning them into a StateFlow of view state plus a SharedFlow of one-off
 * effects. Each user action updates a private field or the state and then calls fetchSuggestions.
 * That call cancels any running search, queries the search use case on the IO dispatcher, pairs
 * the results with a demand-responsive eligibility lookup, inserts a demand-responsive item and
 * publishes the list. The time, time mode and filter live in plain fields that every fetch reads,
 * while the place pair lives only in the state flow. The class also sends analytics events and
 * runs the demand-responsive login and onboarding flow.
 */
package no.calvadex.app.feature.travel.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.logFilterSourceChanged
import app.feature.flows.logJourneyDetailsViewed
import app.feature.flows.logJourneySuggestionsViewed
import app.feature.flows.logSearchEditedSource
import app.feature.flows.logTimeChanged
import app.feature.flows.logTransportFilterChanged
import app.feature.flows.RouteAction
import app.feature.flows.SearchTab
import app.feature.flows.TransportMode
import app.feature.flows.TravelDetailsFeatureFlow
import search.history.HistorySource
import search.history.SearchHistoryEntry
import vellevo.WalkRequest
import travel.model.MainMode
import travel.model.Trip
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.formatTodayOrDateTime
import no.calvadex.app.common.extensions.joinLocalizedLowercase
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportSearchParameters
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.data.travel.TripTimeMode
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionFilter
import no.calvadex.lib.data.drt.DrtEligibilityResult
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.app.feature.ticket.purchase.CustomTicketPurchaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The constructor parameters without val (initialPlaceToPlace, walkRequest, purchaseUseCase) are
 * used only while initialising fields and in the init block.
 */
public class TravelSuggestionsViewModel(
    initialPlaceToPlace: PlaceToPlace,
    walkRequest: WalkRequest?,
    private val resourcesProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val searchDataSource: SearchRepository,
    purchaseUseCase: CustomTicketPurchaseUseCase,
    private val sheetState: BottomSheetState,
    private val userPreferences: UserPrefs,
    private val userContext: LoginStateProvider,
    private val storedTripDataSource: StoreTripRepository,
    private val drtDataSource: DrtRepository,
    private val featureFlagClient: FeatureFlagRepository,
    private val travelSearchUseCase: TravelSuggestionsSearchUseCase,
    private val drtAnalyticsClient: DemandResponsiveTransportAnalytics,
    private val deviceInfoProvider: DeviceInfo,
) : ViewModel() {
    /**
     * Starts at the walk request's date, or the current moment if there is no request;
     * fetchSuggestions overwrites it with the current moment on every fetch while the plan is
     * LEAVE_NOW.
     */
    private var travelDateTime: LocalDateTime =
        walkRequest?.date ?: LocalDateTime.now()

    /**
     * These three fields are declared before uiState because createInitialState reads them while
     * uiState is being initialised.
     */
    private var travelPlan: TripTimeMode = createInitialTravelPlan(walkRequest)

    private var travelModes: TransportModes = createInitialTravelModes(walkRequest)

    /**
     * Holds the running search so that a newer search can cancel it; only the latest search may
     * publish items.
     */
    private var fetchJob: Job? = null

    /**
     * Single source of truth for the from/to pair: readCurrentPlaceToPlace reads it from here
     * rather than from a separate field.
     */
    private val uiState = MutableStateFlow(createInitialState(initialPlaceToPlace))

    public val travelDateTimeValue: LocalDateTime
        get() = travelDateTime

    public val travelPlanValue: TripTimeMode
        get() = travelPlan

    public val travelModesValue: TransportModes
        get() = travelModes

    /**
     * The flow has no replay, so an effect emitted while nothing is collecting is not delivered.
     */
    private val eventFlow = MutableSharedFlow<TravelSuggestionsEffect>()
    public val events: SharedFlow<TravelSuggestionsEffect>
        get() = eventFlow.asSharedFlow()

    public val state: StateFlow<TravelSuggestionsViewState>
        get() = uiState

    /**
     * Maps each stored entry's trip id to the stored entry's id; entries without a trip are
     * dropped. Rebuilt on every emission of the stored-trip flow.
     */
    private var storedTripIdPairs: List<Pair<String, String>> = emptyList()

    /**
     * Returns the list unchanged unless the last eligibility result is Eligible and no skeleton
     * placeholders remain, so the item is only added to a finished list.
     */
    private fun insertDrtSuggestion(list: List<TravelSuggestionsItem>): List<TravelSuggestionsItem> {
        val eligibleResult = drtEligibility as? DrtEligibilityResult.Eligible ?: return list

        val isStillLoading = list.filterIsInstance<TravelSuggestionsItem.Skeleton>().isNotEmpty()
        if (isStillLoading) return list

        // Logged each time a finished list gets the demand-responsive item, so repeated fetches
        // log it repeatedly.
        drtAnalyticsClient.logWholeJourneyViewed()

        val suggestions = list.toMutableList()
        val indexOfBike =
            suggestions.indexOfFirst {
                (it as? TravelSuggestionsItem.Travel)?.trip?.tripType ==
                    MainMode.BicycleRide
            }
        val indexOfFoot =
            suggestions.indexOfFirst {
                (it as? TravelSuggestionsItem.Travel)?.trip?.tripType == MainMode.Walk
            }

        // Example: items [PT, PT, Bike, Walk] give bike index 2, so index 3 and the item goes
        // between Bike and Walk. With no bike and no walk item both lookups return -1, index
        // becomes 0 and the item goes first.
        val index = if (indexOfBike != -1) indexOfBike + 1 else indexOfFoot + 1
        // Insert after the bike suggestion, or after the walk suggestion when there is no bike one.
        val listOfFlow = suggestions.subList(0, maxOf(index, 0))

        val newList = listOf(createDrtItem(eligibleResult))

        // Both sublists are views of the same copy, and the + operator builds a new list, so the
        // input list is never modified.
        val endOfListFlow = suggestions.subList(index, suggestions.size)

        return listOfFlow + newList + endOfListFlow
    }

    private fun createDrtItem(eligibleResult: DrtEligibilityResult.Eligible): TravelSuggestionsItem =
        TravelSuggestionsItem.DemandResponsiveTransport(
            eligibility = eligibleResult,
            contentDescription = buildDescription(),
        )

    private var initialLoad = true

    /**
     * Must run its analytics check before the state update, because it compares the incoming list
     * against the list currently in state.
     */
    private fun publishItems(list: List<TravelSuggestionsItem>) {
        initialLoad = false

        // Log only once loading has finished and new trips have been added
        val isLoadingFinished = list.filterIsInstance<TravelSuggestionsItem.Skeleton>().isEmpty()
        // Holds the StateFlow itself, so currentState.value below still returns the previous list
        // until uiState.update runs.
        val currentState = state
        val isTravelSuggestionsSheetShown = sheetState.currentRoute is SheetRoute.TravelSuggestions

        // Suggestions are logged only while the sheet's current route is the suggestions screen
        // and the list has no skeletons.
        if (isLoadingFinished && isTravelSuggestionsSheetShown) {
            val previousItems =
                currentState.value.travelSuggestionListItems.filterIsInstance<TravelSuggestionsItem.Travel>()
            val travelItemUpdate = list.filterIsInstance<TravelSuggestionsItem.Travel>()
            // Example: 3 Travel items in state and 5 in the update logs noOfSuggestions = 5; a
            // refresh that returns the same count or fewer logs nothing.
            val hasNewItems = travelItemUpdate.size > previousItems.size

            if (hasNewItems) {
                // True when the list contains the IncludeCancelledTravelSuggestionsToggle.
                val hasExpandedAll =
                    list.firstOrNull {
                        it is TravelSuggestionsItem.IncludeCancelledTravelSuggestionsToggle
                    } != null

                analyticsClient.logJourneySuggestionsViewed(
                    filtered = travelModes.isDefaultSelection(DrtFeatureFlags.isEnabled(featureFlagClient)).not(),
                    noOfSuggestions = travelItemUpdate.size,
                    cancelledTripsTileVisible = hasExpandedAll,
                )
            }
        }

        uiState.update {
            it.copy(travelSuggestionListItems = list)
        }

        // publishItems is called from a collector on the IO dispatcher; emit suspends, so it runs
        // in its own coroutine instead of blocking that collector.
        if (isLoadingFinished) {
            viewModelScope.launch {
                eventFlow.emit(TravelSuggestionsEffect.RefreshingCompleted)
            }
        }
    }

    /**
     * Called from the catch of both fetch paths: it logs the message, emits an Error effect and
     * empties the list, while the places and filters stay as they are.
     */
    private fun showFetchError(message: String? = null) {
        message?.let { Timber.d(it) }
        val errorMessage = resourcesProvider.getString(R.string.travel_suggestions_fetch_error)
        viewModelScope.launch {
            eventFlow.emit(TravelSuggestionsEffect.Error(errorMessage))
        }
        // The top-bar description is rebuilt from the current place pair, so it still matches the
        // places after the list is cleared.
        uiState.update {
            it.copy(
                travelSuggestionListItems = emptyList(),
                topBarContentDescription = buildPlacesLabel(readCurrentPlaceToPlace()),
            )
        }
    }

    /**
     * Emits one effect that tells the screen whether to show onboarding first, whether to ask for
     * login, and which search to start.
     */
    private fun startDemandResponsiveTransport(
        eligibleResult: DrtEligibilityResult.Eligible,
        from: Place,
        to: Place,
        travelDateTime: LocalDateTime,
        isArriveBy: Boolean,
    ) {
        // showDrtOnboarding and shouldLogIn cannot both be true, because shouldLogIn requires
        // onboarding to be completed.
        viewModelScope.launch {
            eventFlow.emit(
                TravelSuggestionsEffect.DemandResponseTransportLoadingStart(
                    showDrtOnboarding = !userPreferences.isDrtOnboardingCompleted(),
                    shouldLogIn = eligibleResult.wouldHaveBeenEligibleIfLoggedIn &&
                            userPreferences.isDrtOnboardingCompleted() && !userContext.isAuthenticated(),
                    searchParameters =
                        DemandResponsiveTransportSearchParameters(
                            fromPlace = from,
                            toPlace = to,
                            dateTime = travelDateTime,
                            arriveBy = isArriveBy,
                        ),
                ),
            )
        }
    }

    /**
     * Calls to this method replace each other: only the newest job survives, so quick changes to
     * places, time or filter publish only the last result.
     */
    private fun fetchSuggestions() {
        // Cancelling an older job also skips its isRefreshing reset; the newer job clears the flag
        // when its collection ends.
        fetchJob?.cancel()
        fetchJob =
            viewModelScope.launch(Dispatchers.IO) {
                val currentPlaceToPlace = readCurrentPlaceToPlace()
                logPlaceSearch(currentPlaceToPlace)
                // For LEAVE_NOW the time is re-read on every fetch, so retries and refreshes
                // search from the current moment and not from when the screen opened.
                if (travelPlan == TripTimeMode.LEAVE_NOW) {
                    travelDateTime = LocalDateTime.now()
                }

                // combine pairs each list from the search with the latest eligibility result, and
                // stores that result in drtEligibility before inserting the item, so
                // fetchMoreSuggestions reuses it later.
                travelSearchUseCase
                    .fetchSuggestions(
                        query = currentPlaceToPlace,
                        dateTime = travelDateTime,
                        travelPlan = travelPlan,
                        transportModes = travelModes,
                        includeCancelled = demandResponsiveEnabled,
                    ).combine(getIsTripEligibleForDemandResponsiveTransport(currentPlaceToPlace)) { list, isTripEligibleForDemandResponsiveTransport ->
                        drtEligibility = isTripEligibleForDemandResponsiveTransport
                        insertDrtSuggestion(list)
                    }.catch { throwable ->
                        showFetchError(throwable.message)
                    }.collect {
                        publishItems(it)
                    }

                // Runs after collection completes, whether it completed normally or through catch.
                uiState.update {
                    it.copy(isRefreshing = false)
                }
            }
    }

    /**
     * Shares fetchJob with fetchSuggestions, so paging cancels a running full search and the other
     * way round.
     */
    public fun fetchMoreSuggestions() {
        fetchJob?.cancel()
        fetchJob =
            viewModelScope.launch(Dispatchers.IO) {
                val currentPlaceToPlace = readCurrentPlaceToPlace()

                // Passes the current list so the use case can extend it. Eligibility is not looked
                // up again; insertDrtSuggestion uses the result stored by the last full fetch.
                travelSearchUseCase
                    .fetchMoreSuggestions(
                        query = currentPlaceToPlace,
                        dateTime = travelDateTime,
                        travelPlan = travelPlan,
                        currentItems = uiState.value.travelSuggestionListItems,
                        transportModes = travelModes,
                        includeCancelled = demandResponsiveEnabled,
                    ).catch { throwable ->
                        showFetchError(throwable.message)
                    }.collect { list ->
                        publishItems(insertDrtSuggestion(list))
                    }
            }
    }

    /**
     * Starts as NotEligible, so no demand-responsive item is inserted before the first eligibility
     * lookup finishes.
     */
    private var drtEligibility: DrtEligibilityResult = DrtEligibilityResult.NotEligible

    /**
     * Emits at most one result. It emits NotEligible when the feature flag is off or the Hent
     * filter is not selected, and ends without emitting when either place has no location.
     */
    private fun getIsTripEligibleForDemandResponsiveTransport(currentPlaceToPlace: PlaceToPlace): Flow<DrtEligibilityResult> =
        flow {
            if (!DrtFeatureFlags.isEnabled(featureFlagClient) ||
                travelModes.demandResponsiveModes.contains(TravelSuggestionFilter.Hent).not()
            ) {
                emit(DrtEligibilityResult.NotEligible)

                return@flow
            }

            val nonNullFrom = currentPlaceToPlace.from?.location ?: return@flow
            val nonNullTo = currentPlaceToPlace.to?.location ?: return@flow

            // The quote uses the search time converted with the system offset, so it matches the
            // time used by the suggestion search.
            val isEligible =
                drtDataSource.getTripQuote(
                    nonNullFrom,
                    nonNullTo,
                    travelDateTime.atSystemOffset(),
                )

            emit(isEligible)
        }

    /**
     * Passed as includeCancelled to both fetch paths. Only the filter callbacks, the switch in the
     * cancellations list and resetTravelModes change it.
     */
    public var demandResponsiveEnabled: Boolean = false
        private set

    /**
     * Logs the new value, stores it and starts a new search.
     */
    private fun onDrtOptionChanged(enabled: Boolean) {
        analyticsClient.logFilterSourceChanged(enabled, SearchTab.Travel)
        demandResponsiveEnabled = enabled
        fetchSuggestions()
    }

    /**
     * Placed after every field declaration, so all fields are initialised before the first fetch
     * reads them.
     */
    init {
        // Keeps storedTripIdPairs current for the whole life of the ViewModel; the collection ends
        // when viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            storedTripDataSource.observeStoreTripFlow().collect { allVelleVo ->
                storedTripIdPairs = allVelleVo.mapNotNull { entry ->
                    entry.trip?.let { it.id to entry.id }
                }
            }
        }

        fetchSuggestions()
        // Refresh the suggestions shortly after a completed purchase
        viewModelScope.launch {
            // Each Success emission leads to one refresh. The collector suspends during the delay,
            // so later emissions wait until that refresh has started.
            purchaseUseCase.purchaseState.collect {
                if (it is PurchaseState.Success) {
                    delay(TimeUnit.SECONDS.toMillis(2L))
                    fetchSuggestions()
                }
            }
        }
    }

    public fun dismissDialog() {
        uiState.update {
            it.copy(dialogOnSuggestionsState = null)
        }
    }

    /**
     * Needs both places to be set; if either is null the click is logged but nothing else happens.
     */
    public fun onDemandResponsiveTransportClick(eligibleResult: DrtEligibilityResult.Eligible) {
        drtAnalyticsClient.logTravelSuggestionClicked()
        viewModelScope.launch {
            val currentPlaceToPlace = readCurrentPlaceToPlace()
            val from = currentPlaceToPlace.from ?: return@launch
            val to = currentPlaceToPlace.to ?: return@launch
            // isArriveBy is read once at click time, while travelDateTime inside the dialog
            // callback is read when the user confirms.
            val isArriveBy = travelPlan == TripTimeMode.ARRIVE_BY

            // A user who finished onboarding but is logged out first sees a login dialog;
            // confirming it starts the flow with the same search. Logged-in users and users who
            // have not finished onboarding start at once.
            if (!userContext.isAuthenticated() && userPreferences.isDrtOnboardingCompleted()) {
                uiState.update {
                    it.copy(
                        dialogOnSuggestionsState =
                            DialogContent.Action(
                                title = resourcesProvider.getString(R.string.drt_login_dialog_title),
                                text = resourcesProvider.getString(R.string.drt_login_dialog_message),
                                confirmButtonText = resourcesProvider.getString(R.string.drt_login_dialog_confirm),
                                onClickConfirmButton = {
                                    startDemandResponsiveTransport(
                                        eligibleResult = eligibleResult,
                                        from = from,
                                        to = to,
                                        travelDateTime = travelDateTime,
                                        isArriveBy = isArriveBy,
                                    )
                                    dismissDialog()
                                },
                                dismissButtonText = resourcesProvider.getString(R.string.drt_login_dialog_dismiss),
                                onClickDismiss = { dismissDialog() },
                                onDismissRequest = { dismissDialog() },
                            ),
                    )
                }
            } else {
                startDemandResponsiveTransport(
                    eligibleResult = eligibleResult,
                    from = from,
                    to = to,
                    travelDateTime = travelDateTime,
                    isArriveBy = isArriveBy,
                )
            }
        }
    }

    /**
     * Gets a fresh quote after login and, if still eligible, replays the click; once
     * isAuthenticated reports true, the click takes the direct branch with no dialog.
     */
    public fun onLoginSuccess() {
        viewModelScope.launch {
            val currentPlaceToPlace = readCurrentPlaceToPlace()
            val nonNullFrom = currentPlaceToPlace.from?.location ?: return@launch
            val nonNullTo = currentPlaceToPlace.to?.location ?: return@launch

            val isEligible = drtDataSource.getTripQuote(
                nonNullFrom,
                nonNullTo,
                travelDateTime.atSystemOffset(),
            )

            if (isEligible is DrtEligibilityResult.Eligible) {
                onDemandResponsiveTransportClick(eligibleResult = isEligible)
            }
        }
    }

    /**
     * Adds a search-history entry only when both places have a geoId; those checks also make the
     * !! on from and to hold.
     */
    private fun logPlaceSearch(placeToPlace: PlaceToPlace) {
        if (placeToPlace.from?.geoId != null && placeToPlace.to?.geoId != null) {
            searchDataSource
                .createSearchPager(HistorySource.PlaceSearch)
                .addEntry(SearchHistoryEntry.TravelSearch(placeToPlace.from!!, placeToPlace.to!!))
        }
    }

    /**
     * Compares places by name only, so two places with the same name count as unchanged. Changing
     * both places logs two events.
     */
    public fun onPlaceToPlaceChanged(placeToPlace: PlaceToPlace) {
        val currentPlaceToPlaceEntries = readCurrentPlaceToPlace()

        val didFromPlaceChanged = placeToPlace.from?.name != currentPlaceToPlaceEntries.from?.name
        val didToPlaceChanged = placeToPlace.to?.name != currentPlaceToPlaceEntries.to?.name

        if (didFromPlaceChanged) analyticsClient.logSearchEditedSource(RouteAction.Start)

        if (didToPlaceChanged) analyticsClient.logSearchEditedSource(RouteAction.Stop)

        // Updates the place pair before fetching, because fetchSuggestions reads the places from
        // the state.
        uiState.update {
            it.copy(
                fromTo = placeToPlace,
                topBarContentDescription = buildPlacesLabel(placeToPlace),
            )
        }
        fetchSuggestions()
    }

    /**
     * Shows the refreshing indicator; the fetch clears it when its collection ends.
     */
    public fun onRetryClick() {
        uiState.update { it.copy(isRefreshing = true) }
        fetchSuggestions()
    }

    public fun onTripSelected(
        trip: Trip,
        idForAnalytics: String?,
    ) {
        // Any main mode other than public transport or bicycle ride is reported as Foot.
        val mode = when (trip.tripType) {
            MainMode.PublicTransport -> TransportMode.PublicTransport
            MainMode.BicycleRide -> TransportMode.Biking
            else -> TransportMode.Foot
        }
        val hasTransfers = trip.legs.any { it.interchange != null }
        // The position counts only Travel items and uses equality on the trip, so skeletons and
        // other items do not shift it; it is -1 if the trip is not in the list.
        val tripIndex = uiState.value.travelSuggestionListItems
            .filterIsInstance<TravelSuggestionsItem.Travel>()
            .indexOfFirst { it.trip == trip }

        analyticsClient.logJourneyDetailsViewed(mode, tripIndex, hasTransfers)

        // Passes the last request data the use case kept; a missing request id is sent as an empty
        // string.
        sheetState.open(
            TravelDetailsFeatureFlow(
                trip = trip,
                tag = idForAnalytics,
                timeFilterInSearch = travelDateTime.toString(),
                parametersOtp2 = travelSearchUseCase.lastWalkRequest,
                encodedSearchArguments = travelSearchUseCase.lastRequestId ?: "",
            ),
        )
    }

    /**
     * The announcement is built from the places before the swap, so the new from is the old to. A
     * place without a name is read as the current-location placeholder.
     */
    public fun onSwapQueryPlaces() {
        val currentLocationPlaceholder = resourcesProvider.getString(R.string.current_location)
        val searchDescription = resourcesProvider.getString(R.string.travel_search_places_description)
        val fromPrefix = resourcesProvider.getString(R.string.from_label)
        val newFrom = readCurrentPlaceToPlace().to?.name ?: currentLocationPlaceholder
        val fromText = "$fromPrefix $newFrom"
        val toPrefix = resourcesProvider.getString(R.string.to_label)
        val newTo = readCurrentPlaceToPlace().from?.name ?: currentLocationPlaceholder
        val toText = "$toPrefix  $newTo"
        // Announce the swapped places to screen readers
        viewModelScope.launch {
            eventFlow.emit(TravelSuggestionsEffect.ContentDescriptionAnnouncement("$searchDescription $fromText $toText"))
        }

        // Reads the state again after the announcement, so the swap uses whatever pair is current
        // at this point.
        val currentPlaceToPlace = readCurrentPlaceToPlace()
        val newPlaceToPlace = PlaceToPlace(currentPlaceToPlace.to, currentPlaceToPlace.from)
        uiState.update {
            it.copy(
                fromTo = newPlaceToPlace,
                topBarContentDescription = buildPlacesLabel(newPlaceToPlace),
            )
        }
        fetchSuggestions()
    }

    /**
     * Always updates the label and the demand-responsive flag and always searches again, but logs
     * only when the modes differ from the stored ones.
     */
    public fun onTravelModesChanged(
        modes: TransportModes,
        demandResponsiveEnabledChanged: Boolean,
    ) {
        if (modes != this.travelModes) {
            this.travelModes = modes
            // Log when the user modifies the filters
            analyticsClient.logTransportFilterChanged(modes.flattenModes(demandResponsiveEnabledChanged).joinLocalizedLowercase(resourcesProvider), demandResponsiveEnabledChanged)
        }
        uiState.update {
            it.copy(filterButtonText = buildTravelModesLabel(modes))
        }
        demandResponsiveEnabled = demandResponsiveEnabledChanged
        fetchSuggestions()
    }

    /**
     * Returns early when neither time nor plan changed, so reopening the picker without a change
     * does not search again.
     */
    public fun onTravelDateTimeChanged(
        newDateTime: LocalDateTime,
        newTravelPlan: TripTimeMode,
    ) {
        if (this.travelPlan == newTravelPlan &&
            this.travelDateTime == newDateTime
        ) {
            return
        }

        this.travelDateTime = newDateTime
        this.travelPlan = newTravelPlan
        analyticsClient.logTimeChanged(newTravelPlan, newDateTime)
        uiState.update {
            it.copy(changeTimeText = buildTimeLabel(newDateTime, newTravelPlan))
        }
        fetchSuggestions()
    }

    /**
     * Resets to the default modes for the current feature flag and turns the demand-responsive
     * option on.
     */
    public fun resetTravelModes() {
        onTravelModesChanged(TransportModes.createDefault(DrtFeatureFlags.isEnabled(featureFlagClient)), true)
    }

    public fun closeSheet() {
        sheetState.close()
    }

    private fun readCurrentPlaceToPlace(): PlaceToPlace = uiState.value.fromTo

    /**
     * Joins five resource strings with ", " in this order: title, subtitle, details, action and
     * the destination text; a destination without a name is formatted with an empty string.
     */
    private fun buildDescription(): String {
        val placeToPlace = readCurrentPlaceToPlace()

        val titleDescription =
            resourcesProvider.getString(R.string.drt_item_title) + ", " +
                resourcesProvider.getString(R.string.drt_item_subtitle)

        val searchForATripDescription = resourcesProvider.getString(R.string.drt_item_details)
        val changeTimeDescription = resourcesProvider.getString(R.string.drt_item_action)
        val destinationDescription =
            resourcesProvider.formatString(R.string.drt_item_destination, placeToPlace.to?.name ?: "")

        val details = "$searchForATripDescription, $changeTimeDescription, $destinationDescription"
        return "$titleDescription, $details"
    }

    /**
     * The default selection shows the all-modes text; any other selection formats the count string
     * with totalModeCount and modeCount.
     */
    private fun buildTravelModesLabel(travelModes: TransportModes): String {
        if (travelModes.isDefaultSelection(DrtFeatureFlags.isEnabled(featureFlagClient))) {
            return resourcesProvider.getString(R.string.all_travel_modes)
        } else {
            return resourcesProvider.formatString(
                R.string.selected_travel_modes_count,
                travelModes.totalModeCount(),
                travelModes.modeCount(DrtFeatureFlags.isEnabled(featureFlagClient)),
            )
        }
    }

    /**
     * A time in the same minute of the same day as now always shows the leave-now text, whatever
     * the plan. Example: now 14:05:40 and chosen 14:05:00 today gives leave-now, even for
     * ARRIVE_BY.
     */
    private fun buildTimeLabel(
        travelDateTime: LocalDateTime,
        travelPlan: TripTimeMode,
    ): String {
        val nowText = resourcesProvider.getString(R.string.now)
        val leaveNowText = resourcesProvider.formatString(R.string.leave_at_time, nowText)

        val currentDateTime = LocalDateTime.now()

        val currentTimeIsSelected =
            currentDateTime.toLocalDate() == travelDateTime.toLocalDate() &&
                currentDateTime.hour == travelDateTime.hour &&
                currentDateTime.minute == travelDateTime.minute

        if (currentTimeIsSelected) {
            return leaveNowText
        }

        // The clock format follows deviceInfoProvider.isSupported().
        val timeText = travelDateTime.formatTodayOrDateTime(use24HourClock())

        // LEAVE_NOW shows the leave-now text even when the stored time has drifted away from the
        // current minute.
        return when (travelPlan) {
            TripTimeMode.LEAVE_NOW -> leaveNowText
            TripTimeMode.LEAVE_AT -> resourcesProvider.formatString(R.string.leave_at_time, timeText)
            TripTimeMode.ARRIVE_BY -> resourcesProvider.formatString(R.string.arrive_by_time, timeText)
        }
    }

    /**
     * Builds the screen-reader text "<description> <from label> <from> <to label> <to>"; a null
     * place is read as the current-location placeholder.
     */
    private fun buildPlacesLabel(placeToPlace: PlaceToPlace): String {
        val searchDescription = resourcesProvider.getString(R.string.travel_search_places_description)
        val currentLocationPlaceholder = resourcesProvider.getString(R.string.current_location)
        val fromPrefix = resourcesProvider.getString(R.string.from_label)
        val from =
            if (placeToPlace.from == null) {
                currentLocationPlaceholder
            } else {
                placeToPlace.from?.name
            }
        val fromText = "$fromPrefix $from"
        val toPrefix = resourcesProvider.getString(R.string.to_label)
        val to =
            if (placeToPlace.to == null) {
                currentLocationPlaceholder
            } else {
                placeToPlace.to?.name
            }
        val toText = "$toPrefix $to"

        return "$searchDescription $fromText $toText"
    }

    /**
     * No walk request means leave now; otherwise the request's isArriveBy flag chooses ARRIVE_BY
     * or LEAVE_AT.
     */
    private fun createInitialTravelPlan(walkRequest: WalkRequest?): TripTimeMode {
        if (walkRequest == null) {
            return TripTimeMode.LEAVE_NOW
        }

        return if (walkRequest.isArriveBy) {
            TripTimeMode.ARRIVE_BY
        } else {
            TripTimeMode.LEAVE_AT
        }
    }

    /**
     * Starts from the default modes for the current feature flag. The request's modes are used
     * when it has any; otherwise the default public-transport modes are used. Direct modes are
     * converted through their raw values.
     */
    private fun createInitialTravelModes(walkRequest: WalkRequest?): TransportModes =
        if (walkRequest != null) {
            val transportModes =
                if (!walkRequest.transportModes.isNullOrEmpty()) {
                    walkRequest.transportModes
                } else {
                    TransportModes.createDefault(DrtFeatureFlags.isEnabled(featureFlagClient)).publicTransportModes.toList()
                }

            TransportModes.createDefault(DrtFeatureFlags.isEnabled(featureFlagClient)).withModes(
                transportModes,
                walkRequest.includeDirectModes.map { DirectMode.fromRawValue(it.rawValue) },
                DrtFeatureFlags.isEnabled(featureFlagClient),
            )
        } else {
            TransportModes.createDefault(DrtFeatureFlags.isEnabled(featureFlagClient))
        }

    /**
     * Runs while uiState is being initialised, so it may only read fields declared above uiState
     * and must not touch the state flow.
     */
    private fun createInitialState(placeToPlace: PlaceToPlace): TravelSuggestionsViewState {
        val from = placeToPlace.from
        val to = placeToPlace.to

        val placeItem =
            when {
                // A missing start wins over a missing destination, so the list holds at most one
                // message item, and it is empty when both places are set.
                from == null -> resourcesProvider.getString(R.string.missing_start_place)
                to == null -> resourcesProvider.getString(R.string.missing_destination)
                else -> null
            }?.let { message -> TravelSuggestionsItem.MissingStartOrDestination(text = message) }

        val initialItems = listOfNotNull(placeItem).toList()
        val topBarContentDescription = buildPlacesLabel(placeToPlace)
        val cancellations = createCancellations()
        val filterButtonText = buildTravelModesLabel(travelModes)

        val changeTimeText = buildTimeLabel(travelDateTime = travelDateTime, travelPlan = travelPlan)

        return TravelSuggestionsViewState(
            fromTo = placeToPlace,
            travelSuggestionListItems = initialItems,
            isRefreshing = false,
            topBarContentDescription = topBarContentDescription,
            dialogOnSuggestionsState = null,
            cancellationsList = cancellations,
            filterButtonText = filterButtonText,
            changeTimeText = changeTimeText,
        )
    }

    /**
     * Builds the single cancelled-trips row. Its switch shows the demandResponsiveEnabled value at
     * the time the row is built, and the row itself has an empty click handler.
     */
    private fun createCancellations(): List<ListItem.NormalItem> {
        val icon = ItemStyle.Leading.LeadingIcon(R.drawable.ic_cancelled)
        val cancellationText = resourcesProvider.getString(R.string.show_cancelled_trips)
        // The switch flips the current value and ignores the value it reports
        val toggle = ItemStyle.Trailing.TrailingSwitch(demandResponsiveEnabled) { onDrtOptionChanged(!demandResponsiveEnabled) }
        return listOf(
            ListItem.NormalItem(
                text = cancellationText,
                leading = icon,
                trailing = toggle,
                onClick = {},
            ),
        )
    }

    private fun use24HourClock(): Boolean = deviceInfoProvider.isSupported()
}
