/*
 * Holds the my space sheet's state and feeds it from the data handlers. Each handler's flow
 * becomes a list that starts empty and treats null as empty. All the lists are combined, in
 * dataSources order, into uiState's items. collectItems cancels the running collection before
 * starting another, so a refresh replaces it. Refreshes come from foreground events, from the
 * sheet route returning to MySpace and from a finished flag sync; a map reset clears the sheets
 * and the search places. Taps and search results either update the state or open feature flows on
 * bottomSheetState.
 */
package no.calvadex.app.feature.peltalin.myspace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.search.SearchTab
import app.departure.HomeEvent
import app.departure.MySpaceItem
import app.feature.flows.DeparturesFeatureFlow
import app.feature.flows.TravelSuggestionsFeatureFlow
import app.publicevent.PublicEventFeatureFlow
import app.lifecycle.AppLifecycleEvent
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.common.architecture.asFlow
import no.calvadex.app.common.extensions.getCurrentLocationPlace
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.time.TimeService
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationFeatureFlow
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaFeatureFlow
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportFeatureFlow
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDataSource
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpacePublicEventDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDemandResponsiveTransportDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDeviationFeedbackDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDeviceTimeWarningDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceGlobalSituationHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceNearbyDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceOtherServicesDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceSmartFavouritesDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceWeatherDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceWelmeVikDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.UserNoticeDataHandler
import no.calvadex.app.feature.peltalin.sheet2.component.SheetController
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.app.map.MapEvent
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.flags.SyncState
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * The "my space" sheet's state: a greeting (the time of day and the signed-in user's first name), the search tab and
 * places, and the items of every data handler, in the handlers' order. The items are collected again on refresh: when
 * the app comes to the foreground, when my space is back on top of the sheets and when the feature flags have synced.
 */
class MySpaceViewModel internal constructor(
    mapEvents: ValueHolder<MapEvent>,
    globalSituationHandler: MySpaceGlobalSituationHandler,
    private val nearbyDataHandler: MySpaceNearbyDataHandler,
    weatherDataHandler: MySpaceWeatherDataHandler,
    private val operationalFlagsHandler: MySpaceOperationalFlagsHandler,
    private val resourceProvider: ResourceProvider,
    private val clock: Clock2,
    private val userRepository: UserRepository,
    smartFavouritesDataHandler: MySpaceSmartFavouritesDataHandler,
    userNoticeDataHandler: UserNoticeDataHandler,
    private val userPrefs: UserPrefs,
    private val welmeVikDataHandler: MySpaceWelmeVikDataHandler,
    private val loginStateProvider: LoginStateProvider,
    private val bottomSheetState: BottomSheetState,
    appLifecycleEvents: ValueHolder<AppLifecycleEvent>,
    featureFlagRepository: FeatureFlagRepository,
    demandResponsiveTransportDataHandler: MySpaceDemandResponsiveTransportDataHandler,
    otherServicesDataHandler: MySpaceOtherServicesDataHandler,
    private val appLocationManager: AppLocationManager,
    private val mapState: MapState,
    private val deviationFeedbackDataHandler: MySpaceDeviationFeedbackDataHandler,
    deviceTimeWarningDataHandler: MySpaceDeviceTimeWarningDataHandler,
    private val timeService: TimeService,
    sheetController: SheetController,
    publicEventDataHandler: MySpacePublicEventDataHandler,
) : ViewModel() {
    /** The handlers whose items my space shows, top to bottom. */
    private val dataSources: List<MySpaceDataSource> = listOf(
        globalSituationHandler,
        userNoticeDataHandler,
        publicEventDataHandler,
        deviceTimeWarningDataHandler,
        demandResponsiveTransportDataHandler,
        weatherDataHandler,
        smartFavouritesDataHandler,
        nearbyDataHandler,
        welmeVikDataHandler,
        deviationFeedbackDataHandler,
        otherServicesDataHandler,
    )

    /**
     * Starts true, so saved trips show until setTripsVisibility hides them. Only the welmeVik
     * handler's items are gated by this flag.
     */
    private val tripsVisible = MutableStateFlow(true)
    /**
     * The running items collection, kept so collectItems can cancel it before it starts the next
     * one.
     */
    private var itemsJob: Job? = null

    /** The greeting for the time of day, without the user's name. */
    val greeting: String
        get() = resourceProvider.getString(
            when (clock.toLocalDateTime(ZoneId.systemDefault()).hour) {
                in 5..9 -> R.string.good_morning
                in 10..17 -> R.string.good_afternoon
                else -> R.string.good_evening
            },
        )

    /**
     * The greeting is read once, at construction, from the hour in the system zone: 5..9 gives
     * morning, 10..17 afternoon, and anything else evening, so 04:30 gives evening. The tab is the
     * entry whose name matches the stored one, falling back to TripTab when nothing is stored or
     * no name matches.
     */
    internal val uiStateSource = MutableStateFlow(
        MySpaceViewState(
            greeting = greeting,
            selectedTab = SearchTab.entries.firstOrNull { it.name == userPrefs.getLastSelectedSearchTab() } ?: SearchTab.TripTab,
            fromPlace = null,
            toPlace = null,
        ),
    )
    /**
     * A read-only view for the UI; only code in this module can write through uiStateSource.
     */
    val uiState: StateFlow<MySpaceViewState> = uiStateSource.asStateFlow()

    /**
     * Every collector below runs in viewModelScope and ends when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // Any event other than Foreground pauses the nearby handler. Only refreshContent
            // resumes it, and only with location permission.
            appLifecycleEvents.asFlow().collect { event ->
                if (event == AppLifecycleEvent.Foreground) refreshContent() else nearbyDataHandler.pause()
            }
        }
        viewModelScope.launch {
            // The map's reset puts the home screen back at its start: my space alone, the map following the user
            mapEvents.asFlow().filterIsInstance<MapEvent.Reset>().collect {
                bottomSheetState.clear()
                mapState.setMode(CameraMode.LockedToPosition)
                // Only the places are cleared; the selected tab and the items stay as they are.
                uiStateSource.update { it.copy(fromPlace = null, toPlace = null) }
            }
        }
        viewModelScope.launch {
            // drop(1) skips the first route emitted, which for a StateFlow is the route at
            // subscription time. Only a later return to MySpace refreshes, since init already
            // collects once.
            sheetController.sheetRoute.drop(1).filter { it == SheetRoute.MySpace }.collect { refreshContent() }
        }
        viewModelScope.launch {
            // Only a DONE that arrives after the first emitted state refreshes. A sync that is
            // already DONE at subscription time does not add a second collection on top of init's.
            featureFlagRepository.observeFlags().drop(1).filter { it == SyncState.DONE }.collect { refreshContent() }
        }
        viewModelScope.launch {
            // The first name survives only for a Success resource while the user is authenticated;
            // any other resource maps to null. isAuthenticated is checked when a profile is
            // emitted, so a sign-out alone emits nothing new.
            userRepository.getProfileFlow()
                .map { resource -> (resource as? Resource.Success)?.data?.firstName?.takeIf { loginStateProvider.isAuthenticated() } }
                .collect(GreetingCollector(this@MySpaceViewModel))
        }
        // The first collection runs at construction, without waiting for any refresh event.
        collectItems()
    }

    /** Hides the saved trips (while they load) or shows them again. */
    fun setTripsVisibility(visible: Boolean) {
        // The welmeVik items are combined with this flow, so a change re-emits them at once,
        // without a refresh.
        tripsVisible.value = visible
    }

    /** Fetches the operational flags and the device time again and collects every handler's items anew. */
    fun refreshContent() {
        // Without location permission, resume is not called, and any earlier pause stays in
        // effect.
        if (appLocationManager.hasLocationPermission()) nearbyDataHandler.resume()
        // The flags are fetched before the time accuracy is measured, in one coroutine.
        // collectItems below does not wait for either of them.
        viewModelScope.launch {
            operationalFlagsHandler.fetchAndRememberOperationalFlags()
            timeService.calculateDeviceTimeAccuracy()
        }
        collectItems()
    }

    /**
     * An item's tap: the search box's own changes, the feedback item's answers and the sheets of the tapped stop,
     * station, service area, trip or event. The taps that start other screens are the screens' (still out) to handle.
     */
    fun handleAdapterEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.SearchTabClicked -> {
                // The tab is stored by its enum name, which is what the initial state matches on
                // the next start.
                userPrefs.setLastSelectedSearchTab(event.tab.name)
                uiStateSource.update { it.copy(selectedTab = event.tab) }
            }
            // Both places swap in one update, so from A to B becomes from B to A, and a null place
            // swaps too.
            HomeEvent.SearchSwapClicked -> uiStateSource.update { it.copy(fromPlace = it.toPlace, toPlace = it.fromPlace) }
            HomeEvent.ClearSearchClicked -> uiStateSource.update { it.copy(fromPlace = null, toPlace = null) }
            is HomeEvent.SavedTripLongPressed ->
                uiStateSource.update { it.copy(storedTripResult = event.storedTripResult, showDeleteSavedTripContextMenu = true) }
            // Submitting and rating good both mark the feedback as submitted; closing marks it
            // dismissed instead.
            HomeEvent.DelaysFeedbackSubmitted, HomeEvent.DelaysFeedbackRatedGood -> deviationFeedbackDataHandler.setSubmitted(true)
            HomeEvent.DelaysFeedbackClosed -> deviationFeedbackDataHandler.setDismissed(true)
            is HomeEvent.NearbyPlaceClicked -> when (val place = event.nearbyStopItem.stopPlace) {
                is PlaceDetails.StopPlace -> {
                    // A stop is selected on the map before its departures sheet opens, whereas a
                    // PelbeTec station only opens its sheet.
                    mapState.selectItem(MapItem.StopPlace(selected = true, stopPlace = place))
                    bottomSheetState.show(
                        DeparturesFeatureFlow(
                            DeparturePlace.SearchedDeparturePlace(place.place, PlaceType.StopPlace, transportModesDetails = place.transportModesDetails),
                        ),
                    )
                }
                is PlaceDetails.PelbeTecStation -> bottomSheetState.show(
                    PelbeTecStationFeatureFlow(
                        pelbeTecStation = place.toBikeStation(),
                        isStationSelectedByUser = true,
                        vendor = place.vendor,
                    ),
                )
            }
            is HomeEvent.DemandResponsiveTransportInformationClicked ->
                bottomSheetState.show(DemandResponsiveTransportServiceAreaFeatureFlow(event.selectedArea))
            is HomeEvent.DemandResponsiveTransportActiveTripClicked ->
                bottomSheetState.show(DemandResponseTransportFeatureFlow(event.activeTrip, null, null))
            is HomeEvent.PublicEventClicked -> bottomSheetState.show(PublicEventFeatureFlow(event.publicEvent))
            else -> Unit
        }
    }

    /**
     * The search box's search: a trip search fills the box and opens its suggestions (without a chosen start, from the
     * device's position when it is known), a chosen stop its departures.
     */
    fun onSearchResult(selection: SearchResult2) {
        when (selection) {
            is SearchResult2.TravelSearchResult -> {
                uiStateSource.update { it.copy(fromPlace = selection.search.fromPlace, toPlace = selection.search.toPlace) }
                // Without a chosen start, the device's position becomes the start of the
                // suggestions, while the box itself keeps fromPlace null.
                val from = selection.search.fromPlace ?: appLocationManager.getCurrentLocationPlace(resourceProvider)
                bottomSheetState.show(TravelSuggestionsFeatureFlow(from = from, to = selection.search.toPlace))
            }
            is SearchResult2.PlaceResult -> bottomSheetState.show(DeparturesFeatureFlow(selection.departurePlace))
            else -> Unit
        }
    }

    private fun collectItems() {
        // Cancelled first, so the previous combine stops writing items before the new one starts.
        itemsJob?.cancel()
        val sources: List<Flow<List<MySpaceItem>>> = dataSources.map { source ->
            val data: Flow<List<MySpaceItem>?> = source.getData()
            // combine waits for one value from every flow. Emitting an empty list on start lets it
            // produce a list even when one of the eleven handlers stays silent. It also means a
            // refresh can briefly write an empty list before the handlers emit.
            val items = data.map { it.orEmpty() }.onStart { emit(emptyList()) }
            // The identity check picks out the welmeVik handler alone; its list is empty while
            // tripsVisible is false.
            if (source === welmeVikDataHandler) items.combine(tripsVisible) { trips, visible -> if (visible) trips else emptyList() } else items
        }
        itemsJob = viewModelScope.launch {
            // flatMap keeps the dataSources order, so global situations always come before
            // weather, for example.
            combine(sources) { lists -> lists.flatMap { it } }.collect { items ->
                uiStateSource.update { it.copy(items = items) }
            }
        }
    }
}
