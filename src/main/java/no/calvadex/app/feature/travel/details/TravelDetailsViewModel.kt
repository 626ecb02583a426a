/*
 * Builds and maintains the trip details sheet for the trip passed in through TripSheetParams.
 * createState turns a Trip into the whole view state, including list items built per leg. It is
 * rerun on resume and after a reload, and fields filled in asynchronously are copied over from the
 * previous state so they survive. Coroutines started in init watch the stored trips, fetch the
 * destination's weather and ask which ticket the trip needs. Navigation and dialogs go out as
 * events through send, map points and camera mode go to MapState, and the vehicle-following job is
 * cancelled when the model is cleared.
 */
package no.calvadex.app.feature.travel.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.models.OperationalFlagEnum
import app.feature.flows.JourneyScreen
import app.feature.flows.TripSheetParams
import app.feature.flows.logJourneyDeleted
import app.feature.flows.logJourneyFetchFailed
import app.feature.flows.logLiveTrackerButtonClicked
import app.feature.flows.logSaveJourneyErrorViewed
import app.feature.flows.logSavedJourney
import app.result.LoadResult
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location2.GeoPoint
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDurationWithProvider
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.getLegDescription
import no.calvadex.app.common.extensions.getModeNameFromProvider
import no.calvadex.app.common.extensions.getTravelStatusText
import no.calvadex.app.common.extensions.toTravelStatus
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.trip.FollowLiveVehicleButtonUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.data.accessibility.AccessibilityStore
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.travel.model.TripTicketState
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehicle.VehicleProgress.VehicleProgressUpdate
import no.calvadex.lib.data.vehicle.VehicleRepository
import no.calvadex.lib.data.weather.IWeatherRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.messages.MessageAction
import travel.model.AlertMapper
import travel.model.DepartureStatus
import travel.model.Duration
import travel.model.Leg
import travel.model.MainMode
import travel.model.TimeRange
import travel.model.Trip
import travel.model.TripSearchResult

/**
 * The trip details sheet: the trip's legs as list items with their situations and transfers, the
 * ticket the trip needs, the weather at the destination, storing and removing the trip, reloading it
 * through the stored search, and following the vehicle of the leg under way.
 */
class TravelDetailsViewModel(
    private val travelDetailsParams: TripSheetParams,
    private val weatherRepository: IWeatherRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val ticketRepository: TicketRepository2,
    private val userPrefs: UserPrefs,
    private val operationalFlagDataSource: OperationalFlagDataSource,
    private val vehicleRepository: VehicleRepository,
    bottomSheetState: BottomSheetState,
    private val storeTripRepository: StoreTripRepository,
    private val loginStateProvider: LoginStateProvider,
    private val deviceInfo: DeviceInfo,
    private val travelRepository: TravelRepository,
    private val clock: Clock2,
    private val accessibilityStore: AccessibilityStore,
    ticketPurchaseUseCase: TicketPurchaseUseCase,
    featureFlagRepository: FeatureFlagRepository,
    private val mapState: MapState,
    private val followLiveVehicleButtonUseCase: FollowLiveVehicleButtonUseCase,
    private val appLogger: AppLogger,
    analyticsConfig: AnalyticsConfig,
) : ViewModel() {
    /**
     * The state is built synchronously from the initial trip, so uiState holds a full value before
     * any coroutine has run.
     */
    private val state = MutableStateFlow(createState(travelDetailsParams.initialTrip))
    val uiState: StateFlow<TravelDetailsViewState>
        get() = state

    /**
     * Created with no replay and no buffer, so emit suspends until collectors take the event, and
     * events sent while nothing collects are lost. send launches each emit so that callers never
     * suspend.
     */
    private val eventFlow = MutableSharedFlow<TravelDetailsAction>()
    val events: SharedFlow<TravelDetailsAction>
        get() = eventFlow.asSharedFlow()

    /**
     * Holds the single coroutine that streams vehicle positions. startFollowingVehicle cancels the
     * previous one, so only one subscription feeds the map.
     */
    private var vehicleJob: Job? = null

    init {
        // Only the initial trip's polylines are added here. A reloaded trip's points are not added
        // by this class.
        mapState.addPoints(travelDetailsParams.initialTrip.legs.flatMap { it.polyline })
        viewModelScope.launch {
            storeTripRepository.observeStoreTripFlow().collect { stored ->
                val storedId = stored.firstOrNull { it.trip?.id == state.value.trip.id }?.id
                state.update { it.copy(storedTripId = storedId) }
            }
        }
        viewModelScope.launch {
            // A trip with no legs skips the weather fetch. A failed fetch stores null weather
            // through getOrNull.
            val destination = travelDetailsParams.initialTrip.legs.lastOrNull()?.to?.location ?: return@launch
            val weather = weatherRepository.getWeather(destination).getOrNull()
            state.update { it.copy(weather = weather) }
        }
        refreshTicketForTripMessage()
    }

    fun onResume() {
        // Rebuilding from the current trip refreshes the clock-dependent fields, such as the
        // passed-trip notice, the arrival-passed flag and the follow-vehicle button. The listed
        // fields are copied back because createState would otherwise reset them. The items are
        // copied back too, so they are not rebuilt.
        state.update { createState(it.trip).copy(
            items = it.items, weather = it.weather, ticketForTripMessage = it.ticketForTripMessage, storedTripId = it.storedTripId,
            updateTripMessageState = it.updateTripMessageState, showLoginNudge = it.showLoginNudge, dialog = it.dialog,
        ) }
        // Reads the state after the update, so the button's visibility matches the value just
        // recomputed.
        followLiveVehicleButtonUseCase.setButtonVisible(state.value.shouldShowFollowVehicleButton)
    }

    /** Searches the trip again with the search it came from and shows the answer. */
    fun reloadJourney() {
        // Without stored search parameters, reloading does nothing, and no loading state is shown.
        val search = travelDetailsParams.searchParameters ?: return
        val trip = state.value.trip
        state.update { it.copy(updateTripMessageState = it.updateTripMessageState.copy(show = true, reloadState = LoadingState.Loading)) }
        viewModelScope.launch {
            // The current trip and its encoded form are passed along with the search. A failed
            // result or an answer without a trip both come out as null.
            val updated = travelRepository.planTrip(
                search.from, search.to, search.includeDirectModes.map { DirectMode.fromRawValue(it.rawValue) }, search.transportModes,
                search.walkSpeed.toDouble(), search.isArriveBy, search.date, trip, trip.encodedTrip, travelDetailsParams.encodedSearchArguments,
            ).getOrNull()?.trip
            // On failure the old trip stays on screen, and only the update message switches to its
            // error state.
            if (updated == null) {
                analyticsClient.logJourneyFetchFailed()
                state.update { it.copy(updateTripMessageState = it.updateTripMessageState.copy(reloadState = LoadingState.Error)) }
                return@launch
            }
            // The time is read from the injected clock in the system zone and formatted with the
            // same deviceInfo flag as every other time on this sheet.
            val lastUpdate = resourceProvider.formatString(R.string.travel_details_last_updated, clock.toLocalDateTime(ZoneId.systemDefault()).formatShortTime(deviceInfo.isSupported))
            state.update {
                // The new state is built from the updated trip, so its items are rebuilt. Weather,
                // the ticket message and the stored id carry over. The login nudge and the dialog
                // return to createState's values.
                createState(updated).copy(
                    weather = it.weather, ticketForTripMessage = it.ticketForTripMessage, storedTripId = it.storedTripId,
                    updateTripMessageState = UpdateTripMessageState(true, LoadingState.Success, lastUpdate),
                )
            }
        }
    }

    fun retryJourneyUpdate() = reloadJourney()

    /** Stores the trip, or removes it when it is stored; storing needs a signed-in user. */
    fun onSaveTripClicked(isSaved: Boolean) {
        // Unauthenticated users get the login nudge, and the button never enters its loading
        // state.
        if (!loginStateProvider.isAuthenticated()) {
            state.update { it.copy(showLoginNudge = true) }
            return
        }
        state.update { it.copy(saveTripButtonState = LoadingState.Loading) }
        viewModelScope.launch {
            val storedId = state.value.storedTripId
            // The removal path runs only when the caller says the trip is saved and an id is
            // known; otherwise the code falls through to storing. A true result from hasStoreTrip
            // counts as a removal: the id is cleared and the deletion is announced. A false result
            // keeps the id and announces nothing.
            if (isSaved && storedId != null) {
                val removed = storeTripRepository.hasStoreTrip(storedId)
                if (removed) analyticsClient.logJourneyDeleted(JourneyScreen.Details)
                state.update {
                    it.copy(
                        storedTripId = if (removed) null else storedId,
                        saveTripButtonState = LoadingState.Default,
                        talkbackAssertiveAnnouncement = if (removed) resourceProvider.getString(R.string.trip_deleted) else null,
                    )
                }
                return@launch
            }
            val trip = state.value.trip
            val search = travelDetailsParams.searchParameters
            // Without search parameters, the endpoints come from the first leg's start and the
            // last leg's end. first() and last() throw NoSuchElementException for a trip with no
            // legs.
            val from = search?.from ?: trip.legs.first().from.let { Place(it.id, it.name, it.location) }
            val to = search?.to ?: trip.legs.last().to.let { Place(it.id, it.name, it.location) }
            // Missing search values fall back to walking as the only direct mode, the user's
            // preferred walking speed, depart-at rather than arrive-by, and the trip's aimed
            // departure as the date.
            val outcome = storeTripRepository.storeTrip(
                from, to, search?.includeDirectModes?.map { DirectMode.fromRawValue(it.rawValue) } ?: listOf(DirectMode.Foot),
                search?.transportModes, (search?.walkSpeed ?: userPrefs.preferredWalkingSpeed).toDouble(), search?.isArriveBy ?: false,
                search?.date ?: trip.departureTime.aimed, trip, trip.encodedTrip, travelDetailsParams.encodedSearchArguments,
            )
            val id = outcome.getOrNull()
            if (id != null) analyticsClient.logSavedJourney() else analyticsClient.logSaveJourneyErrorViewed()
            // A failed store keeps any earlier id and sets the button to its error state. The
            // saved announcement is made only when an id came back.
            state.update {
                it.copy(
                    storedTripId = id ?: it.storedTripId,
                    saveTripButtonState = if (id != null) LoadingState.Success else LoadingState.Error,
                    talkbackAssertiveAnnouncement = id?.let { resourceProvider.getString(R.string.trip_saved) },
                )
            }
        }
    }

    fun onStopPlaceAccessibilityClicked(stopPlaceData: StopPlaceDataForAccessibilityInfo) =
        send(TravelDetailsAction.QuayAccessibilityClicked(stopPlaceData))

    fun onInterchangeCellTapped(leg: Leg) {
        // Legs without interchange information are ignored, so no event is sent for them.
        val interchange = leg.interchange ?: return
        send(TravelDetailsAction.ShowInterchangeInfo(interchange.title, interchange.description, R.drawable.no_interchange_info_illustration))
    }

    /** Shows the situations of all the trip's legs. */
    fun onNoticeTapped() {
        // distinct relies on the situations' equality to drop those shared by several legs. With
        // no situations at all, no event is sent.
        val situations = state.value.trip.legs.flatMap { it.situations }.distinct()
        if (situations.isNotEmpty()) send(TravelDetailsAction.ShowSituations(situations))
    }

    fun onShowMap(points: List<GeoPoint>) {
        // The camera switches to panned-away before the points are added, so the map does not keep
        // following a vehicle.
        mapState.setMode(CameraMode.PannedAway)
        mapState.addPoints(points)
    }

    /** Opens the purchase, or tells that ticket sales are down. */
    fun onBuyTicketTapped(header: TravelDetailsItem.TransitHeader?) {
        // With the purchase flag off, the line code is logged and DismissInterchange is sent
        // instead of opening the purchase. A null header logs the text "null" as the line code.
        if (!operationalFlagDataSource.isEnabled(OperationalFlagEnum.TicketPurchase)) {
            appLogger.log("Ticket purchase is down; travel details line ${header?.linePublicCode}", LogLevel.Info)
            send(TravelDetailsAction.DismissInterchange)
        } else {
            send(TravelDetailsAction.OpenTicketPurchaseV2)
        }
    }

    /** Shows that the trip has departed, with the choice to dismiss the notice. */
    fun showDialog() {
        // Confirming clears the dialog and hides the passed-trip notice. Dismissing clears only
        // the dialog, so the notice stays visible.
        val dismiss = { state.update { it.copy(dialog = null, isPassedTripNoticeLayoutVisible = false) } }
        state.update {
            it.copy(
                dialog = DialogContent.Alert(
                    title = resourceProvider.getString(R.string.trip_departed_notice),
                    text = it.journeyStartTime,
                    confirmButtonText = resourceProvider.getString(R.string.trip_departed_dismiss),
                    onClickConfirmButton = dismiss,
                    onDismissRequest = { state.update { s -> s.copy(dialog = null) } },
                ),
            )
        }
    }

    /** Follows the vehicle of the leg under way on the map. */
    fun startFollowingVehicle() {
        // With no live leg, nothing happens, including no analytics event.
        val leg = liveLeg(state.value.trip) ?: return
        analyticsClient.logLiveTrackerButtonClicked(leg.publicCode)
        mapState.setMode(CameraMode.FollowingVehicle)
        vehicleJob?.cancel()
        vehicleJob = viewModelScope.launch {
            // liveLeg returns only legs whose journey id and operating date are both non-null, so
            // these !! do not throw here. Updates of other kinds, or with no position, are
            // skipped, and each position is added to the map as it arrives.
            vehicleRepository.observeVehicles(leg.serviceJourneyId!!, leg.operatingDate!!).collect { progress ->
                (progress as? VehicleProgressUpdate)?.position?.let { mapState.addPoints(listOf(it)) }
            }
        }
    }

    /** Asks which ticket the trip needs and shows it. */
    fun refreshTicketForTripMessage() {
        val trip = state.value.trip
        // Trips that are not public transport keep the Empty message set by createState.
        if (trip.tripType != MainMode.PublicTransport) return
        viewModelScope.launch {
            val result = ticketRepository.getTripTicketOptions(trip).getOrNull()
            val ticketState = result?.toTravelStatus()
            val text = ticketState?.getTravelStatusText(resourceProvider, null)
            // A failed request, a state the mapping does not cover, or a state without text all
            // leave the message Empty.
            val message = if (ticketState == null || text == null) {
                LoadResult.Empty
            } else {
                // A needed ticket opens the purchase, and missing zones open add zones. A valid
                // ticket opens its details only when the result carries the ticket id; every other
                // state gets no action.
                val onClick: (() -> Unit)? = when (ticketState) {
                    TripTicketState.TICKETNEEDED -> { { onBuyTicketTapped(null) } }
                    TripTicketState.ADDITIONALZONESNEEDED -> { { onAdditionalZonesTapped(trip) } }
                    // the ticket the trip is answered with opens in its details (the sheet's OpenTicketDetails)
                    TripTicketState.VALIDTICKET -> (result as? TripSearchResult.ValidTicket)?.let { valid -> { send(TravelDetailsAction.OpenTicketDetails(valid.ticketId)) } }
                    else -> null
                }
                // The message shows a forward action whenever it has a click handler. The
                // buy-ticket button text appears only for handlers other than the valid ticket's.
                // A valid ticket with an id therefore shows a forward arrow without button text,
                // while a needed ticket shows both.
                LoadResult.Done(
                    TicketForTripMessageState(
                        text, null, if (onClick != null) MessageAction.Forward else MessageAction.None, ticketState, onClick,
                        onClick?.takeIf { ticketState != TripTicketState.VALIDTICKET }?.let { resourceProvider.getString(R.string.travel_details_buy_ticket) },
                    ),
                )
            }
            // The message from each call replaces the previous one.
            state.update { it.copy(ticketForTripMessage = message) }
        }
    }

    /** Opens add zones on the held ticket whose zones the trip leaves, or the choice between such tickets when there are several. */
    private fun onAdditionalZonesTapped(trip: Trip) {
        viewModelScope.launch {
            val offers = ticketRepository.getTicketsForTrip(trip, null).getOrNull()?.additionalZoneOffers.orEmpty()
            // With no offers, this falls back to the purchase flow, which checks the operational
            // flag itself. One offer opens add zones directly, and several open the selector.
            when (offers.size) {
                0 -> onBuyTicketTapped(null)
                1 -> send(TravelDetailsAction.OpenTicketAddZones(offers.single()))
                else -> send(TravelDetailsAction.OpenBaseTicketsSelector(offers))
            }
        }
    }

    override fun onCleared() {
        // Stops the vehicle stream and hides the follow-vehicle button, so neither outlives this
        // model.
        vehicleJob?.cancel()
        followLiveVehicleButtonUseCase.setButtonVisible(false)
        super.onCleared()
    }

    private fun send(action: TravelDetailsAction) {
        viewModelScope.launch { eventFlow.emit(action) }
    }

    /**
     * The expected time is preferred over the aimed one. A null range, or one with neither time,
     * shows the placeholder.
     */
    private fun TimeRange?.timeText(): String =
        (this?.expected ?: this?.aimed)?.formatShortTime(deviceInfo.isSupported) ?: TravelDetailsItem.placeholderTime

    /** The vehicle leg under way now, with a journey to follow. */
    private fun liveLeg(trip: Trip): Leg? {
        // Picks the first vehicle leg whose start is at or before now and whose end is after now,
        // using expected times where known. A leg from 10:00 to 10:20 is live at 10:00 but no
        // longer at 10:20.
        val now = clock.toLocalDateTime(ZoneId.systemDefault())
        return trip.legs.firstOrNull { leg ->
            val start = leg.from.departureTime?.let { it.expected ?: it.aimed }
            val end = leg.to.arrivalTime?.let { it.expected ?: it.aimed }
            leg.isVehicleTransport && leg.serviceJourneyId != null && leg.operatingDate != null &&
                start != null && end != null && !now.isBefore(start) && now.isBefore(end)
        }
    }

    private fun createState(trip: Trip): TravelDetailsViewState {
        // The notice and arrival flags are computed against this single instant. A trip that
        // departs at 09:50 and arrives at 10:30 shows the passed-trip notice at 10:00. At 10:31
        // its arrival has passed, so the notice is hidden.
        val now: LocalDateTime = clock.toLocalDateTime(ZoneId.systemDefault())
        val start = trip.departureTime.expected ?: trip.departureTime.aimed
        val startText = trip.departureTime.timeText()
        val durationText = trip.duration.formatDurationWithProvider(resourceProvider)
        val isPublicTransport = trip.tripType == MainMode.PublicTransport
        // plannedTime is set only when the aimed departure differs from the start time used. Aimed
        // 10:00 with expected 10:04 shows "10:00", while equal times give null. The trip counts as
        // cancelled through either its state or a Cancelled tag. The follow button needs both the
        // user preference and a live leg.
        return TravelDetailsViewState(
            items = buildItems(trip),
            trip = trip,
            ticketForTripMessage = LoadResult.Empty,
            isTripArrivalTimePassed = trip.arrivalDateTime.isBefore(now),
            headerContentDescription = TravelDetailsHeaderContentDescription(
                startText, durationText, trip.legs.joinToString(", ") { it.getLegDescription(resourceProvider) },
            ),
            tagText = travelDetailsParams.tag,
            distanceText = resourceProvider.getPluralFormatted(R.plurals.distance_meters, trip.distance, trip.distance),
            tripHeaderText = if (travelDetailsParams.isSourceHome) R.string.txt_trip_header_from_home else null,
            journeyStartTime = startText,
            journeyEndTime = trip.arrivalTime.timeText(),
            journeyDuration = durationText,
            plannedTime = trip.departureTime.aimed.takeIf { it != start }?.formatShortTime(deviceInfo.isSupported),
            illustrationId = null,
            isPerkVisible = false,
            storedTripId = null,
            isSaveTripButtonVisible = isPublicTransport,
            updateTripMessageState = UpdateTripMessageState(false, LoadingState.Default, ""),
            walkBicycleDurationText = if (isPublicTransport) null else durationText,
            isPassedTripNoticeLayoutVisible = isPublicTransport && start.isBefore(now) && !trip.arrivalDateTime.isBefore(now),
            is24HoursVisible = deviceInfo.isSupported,
            isTripCancelled = trip.tripState == DepartureStatus.Cancelled || AlertMapper.Cancelled in trip.tags,
            shouldShowFollowVehicleButton = userPrefs.vehicleProgressEnabled && liveLeg(trip) != null,
        )
    }

    /**
     * Vehicle legs expand into several items and other legs into one. The start and end markers
     * show only when the first or last leg is a walking or cycling leg.
     */
    private fun buildItems(trip: Trip): List<TravelDetailsItem> =
        trip.legs.flatMapIndexed { index, leg ->
            if (leg.isVehicleTransport) transitItems(leg) else listOf(walkingOrCyclingItem(leg, index == 0, index == trip.legs.lastIndex))
        }

    private fun walkingOrCyclingItem(leg: Leg, isFirst: Boolean, isLast: Boolean): TravelDetailsItem.WalkingOrCycling {
        val departure = leg.from.departureTime.timeText()
        val arrival = leg.to.arrivalTime.timeText()
        // leg.duration is read as seconds. A duration of zero hides the duration text.
        val duration = Duration.fromSeconds(leg.duration).formatDurationWithProvider(resourceProvider)
        return TravelDetailsItem.WalkingOrCycling(
            departureTime = departure,
            arrivalTime = arrival,
            departureName = leg.from.name,
            arrivalName = leg.to.name,
            durationText = duration,
            durationTextForTalkback = leg.getLegDescription(resourceProvider),
            points = leg.polyline,
            isStartPositionVisible = isFirst,
            isEndPositionVisible = isLast,
            isDurationVisible = leg.duration > 0,
            departureContentDescription = "${leg.from.name} $departure",
            arrivalContentDescription = "${leg.to.name} $arrival",
            contentTalkbackText = "${leg.transportModeDetails.transportMode.getModeNameFromProvider(resourceProvider)} $duration",
            mapOnClickLabel = resourceProvider.getString(R.string.event_show_walk_in_map),
            transportModeDetails = leg.transportModeDetails,
        )
    }

    private fun transitItems(leg: Leg): List<TravelDetailsItem> = buildList {
        val color = leg.lineColor ?: leg.transportModeDetails.color
        val isCancelled = leg.state == DepartureStatus.Cancelled
        // Accessibility preferences are read once per build rather than observed. Quay
        // accessibility info is offered only when some preference is set and the quay has an id.
        val showAccessibility = accessibilityStore.preferencesFlow.value.isNotEmpty()
        val departure = leg.from.departureTime.timeText()
        // The situations item goes above the header and only appears when the leg has situations.
        if (leg.situations.isNotEmpty()) {
            add(TravelDetailsItem.Situations(leg.situations, color) { send(TravelDetailsAction.ShowSituations(leg.situations)) })
        }
        add(
            TravelDetailsItem.TransitHeader(
                quayId = leg.from.quayId,
                quayDescription = leg.from.description,
                aimedDepartureTimeString = leg.from.departureTime?.aimed?.formatShortTime(deviceInfo.isSupported) ?: TravelDetailsItem.placeholderTime,
                departureStopName = leg.from.name,
                quayType = leg.transportModeDetails.transportMode.getModeNameFromProvider(resourceProvider),
                quayName = leg.from.publicCode.orEmpty(),
                linePublicCode = leg.publicCode.orEmpty(),
                transportModeDetails = leg.transportModeDetails,
                color = color,
                lineName = leg.lineNameAndNumber,
                expectedDepartureTimeString = departure,
                quayCapacity = leg.quayCapacity,
                serviceJourneyId = leg.serviceJourneyId,
                operatingDate = leg.operatingDate,
                departureLocalTime = leg.from.departureTime?.let { it.expected ?: it.aimed },
                isCancelled = isCancelled,
                contentDescription = "${leg.getLegDescription(resourceProvider)} ${leg.from.name} $departure",
                showAccessibilityInfo = showAccessibility && leg.from.quayId != null,
                transportSubMode = leg.transportSubMode,
            ),
        )
        // The intermediate stops header carries the stop count and is followed by one item per
        // stop. A leg without intermediate stops gets neither.
        if (leg.intermediateStops.isNotEmpty()) {
            val count = leg.intermediateStops.size
            val header = resourceProvider.formatString(R.string.travel_details_intermediate_stops, count)
            add(
                TravelDetailsItem.TransitIntermediateStopsHeader(
                    header, false, header, header, color, leg, departure, R.drawable.ic_chevron_right,
                ),
            )
            leg.intermediateStops.forEach { stop ->
                val time = stop.departureTime.timeText()
                add(TravelDetailsItem.TransitIntermediateStop(color, stop.name, time, stop.state == DepartureStatus.Cancelled, "${stop.name} $time"))
            }
        }
        // isArrivalDelayed is true only when the expected arrival is later than the aimed one. A
        // missing arrival, or an expected time equal to the aimed time, gives false.
        val arrival = leg.to.arrivalTime
        add(
            TravelDetailsItem.TransitFooter(
                quayId = leg.to.quayId,
                quayDescription = leg.to.description,
                arrivalName = leg.to.name,
                aimedArrivalTime = arrival?.aimed?.formatShortTime(deviceInfo.isSupported) ?: TravelDetailsItem.placeholderTime,
                arrivalPublicCode = leg.to.publicCode.orEmpty(),
                arrivalQuayName = leg.to.publicCode.orEmpty(),
                color = color,
                linePublicCode = leg.publicCode.orEmpty(),
                isCancelled = isCancelled,
                expectedArrivalTime = arrival?.expected?.formatShortTime(deviceInfo.isSupported),
                arrivalTime = arrival?.let { it.expected ?: it.aimed },
                isArrivalDelayed = arrival?.expected?.isAfter(arrival.aimed) == true,
                contentDescription = "${leg.to.name} ${arrival.timeText()}",
                showAccessibilityInfo = showAccessibility && leg.to.quayId != null,
            ),
        )
        // The interchange notice comes last in the leg's items, and tapping it sends the same
        // information as onInterchangeCellTapped.
        leg.interchange?.let {
            add(TravelDetailsItem.InterchangeNotice(it.title, it.description, R.drawable.ic_transfer_time, R.drawable.no_interchange_info_illustration) { onInterchangeCellTapped(leg) })
        }
    }
}
