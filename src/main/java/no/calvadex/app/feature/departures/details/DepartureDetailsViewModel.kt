/*
 * Drives the departure details screen for one line at one quay: it keeps a list of upcoming calls,
 * a selected journey with its stop list, a live vehicle position, capacity figures and the line's
 * favourite state, and exposes them as one StateFlow plus one-shot side effects. The init block
 * selects a starting call, and selectDeparture loads that journey's route through
 * fetchJourneyData. handleJourneyUpdate then draws it on the map and, if tracking is on, follows
 * the vehicle and rebuilds the stops. refresh starts a departures subscription whose updates prune
 * old calls and reselect when needed. onCleared or release removes the map groups and stops all
 * jobs.
 */
package no.calvadex.app.feature.departures.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.CapacityFeedbackParams
import app.feature.flows.JourneyType
import app.feature.flows.logCapacityFeedbackOpened
import errorcode.ApiErrorCode
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Collections
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.toSpanned
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.getModeNameRes
import no.calvadex.app.common.extensions.getOccupancyLabelRes
import no.calvadex.app.common.extensions.getStatus
import no.calvadex.app.common.extensions.joinWithLocalizedAnd
import no.calvadex.app.common.extensions.toDepartureDetails
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.extensions.toVallaNor
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.departuredetails.DepartureDetailsMapGroup
import no.calvadex.app.component.map2.vehicleposition.VehicleDetailsType
import no.calvadex.app.component.map2.vehicleposition.VehiclePositionMapGroup
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopListItem
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopState
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopTiming
import no.calvadex.app.feature.favourites.FavouriteKind
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.app.feature.favourites.logFavouriteSaved
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.ProgressState
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleProgress
import no.calvadex.lib.data.vehicle.VehicleProgress.VehicleProgressUpdate
import no.calvadex.lib.data.vehicle.VehicleRepository
import no.calvadex.lib.data.vehicle.VehicleStatus
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.departure.DepartureStatus as DepartureStatusView
import no.renbeto.ds.view.dialogs.DialogContent
import app.result.LoadResult
import travel.model.Boarding
import travel.model.Departure2
import travel.model.DepartureDetails
import travel.model.Journey
import travel.model.JourneyStop
import travel.model.DepartureStatus
import usecase.DepartureTimeUseCase

/**
 * The caller supplies the first snapshot of calls in initialDepartureDetails. Later snapshots
 * replace the private departureDetails copy. If selectedDepartureTime is null, estimatedCalls must
 * be non-empty, because createInitialUiState and selectDefaultDeparture call first() on it.
 */
class DepartureDetailsViewModel(
    val initialDepartureDetails: DepartureDetails,
    selectedDepartureTime: String?,
    private var operatingDate: String?,
    private val quayId: String,
    vehicleOccupancy: QuayCapacity?,
    private val travelDataSource: TravelRepository,
    private val vehicleDataSource: VehicleRepository,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val clock: Clock2,
    private val userPreferences: UserPrefs,
    private val deviceInfoProvider: DeviceInfo,
    private val mapState: MapState,
    private val userContext: LoginStateProvider,
    private val favoriteUseCase: FavouriteUseCase,
    private val departureTimeUseCase: DepartureTimeUseCase,
    private val sheetState: BottomSheetState,
) : ViewModel() {
    /**
     * This is assigned in init and not at its declaration, because createInitialUiState reads
     * selectedDepartureId, which has to be initialised first.
     */
    private val _uiState: MutableStateFlow<DepartureDetailsViewState>
    val uiStateFlow: StateFlow<DepartureDetailsViewState>
        get() = _uiState

    /**
     * With the default MutableSharedFlow settings there is no replay and no buffer. An effect
     * emitted while nobody collects is therefore dropped, not queued.
     */
    private val _viewEffects = MutableSharedFlow<SideEffect>()
    internal val effectsFlow: SharedFlow<SideEffect>
        get() = _viewEffects.asSharedFlow()

    /**
     * Both map groups are created inside the init coroutine. They stay null until it runs, which
     * is why every use goes through ?.
     */
    private var departureDetailsMapGroup: DepartureDetailsMapGroup? = null
    private var vehiclePositionMarker: VehiclePositionMapGroup? = null
    /**
     * The two jobs are cancelled on their own paths. departuresJob holds the departures
     * subscription, and journeyJob holds the vehicle-progress collection.
     */
    private var departuresJob: Job? = null
    private var journeyJob: Job? = null
    /**
     * This copy is replaced on each departures update and again by filterPastDepartures.
     * initialDepartureDetails keeps the snapshot the screen opened with.
     */
    private var departureDetails: DepartureDetails = initialDepartureDetails
    private var selectedDepartureId: String? = selectedDepartureTime

    /**
     * This is re-read from preferences in refresh and handleJourneyUpdate, so a settings change
     * takes effect on the next journey update.
     */
    private var isTrackingEnabled: Boolean = userPreferences.vehicleProgressEnabled

    /**
     * This is the last vehicle progress accepted for the selected journey. It is cleared whenever
     * a departure is selected, so a vehicle from the previous journey never feeds the new stop
     * list.
     */
    private var selectedJourney: VehicleProgressUpdate? = null
    private var journey: Journey? = null
    /**
     * Keys are aimed departure times, and a null value records a lookup that found nothing. Writes
     * come from coroutines on Dispatchers.IO while reads also happen from buildJourneyStops, so
     * the map is wrapped with synchronizedMap.
     */
    private val vehicleOccupancyCache = Collections.synchronizedMap(mutableMapOf<LocalDateTime, QuayCapacity?>())
    /**
     * filterPastDepartures compares against this window in whole minutes. A call that left 29
     * minutes ago is still kept as the last passed call, but one that left 30 minutes ago is
     * dropped.
     */
    private val recentlyPassedJourneyStopMinutes = 30
    private var departureMapItem: MapItem.JourneyMapItem? = null

    /**
     * This gates the passed-departure notice. disableAutoSelect turns it off, and selectDeparture
     * turns it back on when the user switches to a different journey.
     */
    private var autoSelectPassedStop = true

    init {
        _uiState = MutableStateFlow(createInitialUiState(initialDepartureDetails))
        viewModelScope.launch {
            departureDetailsMapGroup =
                DepartureDetailsMapGroup(
                    stopPlacePosition = departureDetails.place.location,
                    resourceProvider = resourceProvider,
                    analyticsClient = analyticsClient,
                )
            vehiclePositionMarker =
                VehiclePositionMapGroup(
                    resourceProvider = resourceProvider,
                    source = VehicleDetailsType.DepartureDetails,
                    analyticsClient = analyticsClient,
                )
            // Groups are added before the stop place point, so the map already knows both layers
            // when the point set changes.
            departureDetailsMapGroup?.let { mapState.addGroup(it) }
            vehiclePositionMarker?.let { mapState.addGroup(it) }
            mapState.addPoints(listOf(departureDetails.place.location))
            // With no calls at all, no journey is selected and nothing is fetched. Only the map is
            // set up.
            if (departureDetails.estimatedCalls.isNotEmpty()) {
                if (selectedDepartureId == null) {
                    // Without a preselected journey, the supplied occupancy is cached under the
                    // first call's aimed time. Then every call's capacity is fetched, and the first
                    // listed call becomes the selection together with its operational date.
                    vehicleOccupancyCache[departureDetails.estimatedCalls.first().aimedDepartureTime] =
                        vehicleOccupancy
                    fetchCapacityForAllDepartures()
                    selectedDepartureId = departureDetails.estimatedCalls.firstOrNull()?.serviceJourneyId
                    operatingDate = departureDetails.estimatedCalls.firstOrNull()?.operationalDate
                }
                // This covers a preselected journey id that arrived without a date. The date is
                // taken from the matching call, and stays null if no call matches.
                if (operatingDate == null) {
                    operatingDate =
                        departureDetails.estimatedCalls.firstOrNull { selectedDepartureId == it.serviceJourneyId }?.operationalDate
                }

                // selectDefaultDeparture falls back to the first call for any value still null, so
                // it receives an id and a date on every path.
                selectDefaultDeparture()
            }
            // Panned-away mode is applied after the departure has been selected, and
            // selectDeparture sets it again.
            mapState.setMode(CameraMode.PannedAway)
        }
    }

    /**
     * refresh is what starts the departures subscription, so live list updates begin only after
     * this is first called. The current journey is also re-applied here, so a changed tracking
     * preference starts or stops vehicle tracking at once.
     */
    fun refresh() {
        isTrackingEnabled = userPreferences.vehicleProgressEnabled
        journey?.let { handleJourneyUpdate(it) }
        subscribeNewDepartures(departureDetails.departureId)
    }

    /**
     * Unlike cancelJobs, this keeps the journey and any vehicle already drawn on the map. The
     * screen can therefore be resumed with refresh.
     */
    fun cancelPendingJobs() {
        journeyJob?.cancel()
        departuresJob?.cancel()
    }

    /**
     * Removing and then nulling both groups means a later release, or a second clear, finds
     * nothing to remove.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
        vehiclePositionMarker?.let { mapState.removeGroup(it) }
        departureDetailsMapGroup?.let { mapState.removeGroup(it) }
        vehiclePositionMarker = null
        departureDetailsMapGroup = null
    }

    /**
     * This tears down the same things as onCleared and also resets the bottom sheet. It can be
     * called while the ViewModel is still alive.
     */
    fun release() {
        cancelJobs()
        vehiclePositionMarker?.let { mapState.removeGroup(it) }
        vehiclePositionMarker = null
        departureDetailsMapGroup?.let { mapState.removeGroup(it) }
        departureDetailsMapGroup = null
        sheetState.reset()
    }

    private fun cancelJobs() {
        departuresJob?.cancel()
        resetJourney()
    }

    /**
     * The stored journey is dropped together with its job. The vehicle marker is cleared only when
     * tracking is off. With tracking on, the marker stays until the next journey update decides.
     */
    private fun resetJourney() {
        journeyJob?.cancel()
        journey = null
        if (!isTrackingEnabled) {
            clearVehiclePosition()
        }
    }

    /**
     * The target must be one of the current estimatedCalls. If it is not, an error effect is sent
     * and the old selection stays in place, although the camera mode, operatingDate and vehicle
     * marker have already been changed.
     */
    fun selectDeparture(
        departureId: String,
        operatingDate: String,
    ) {
        mapState.setMode(CameraMode.PannedAway)
        this.operatingDate = operatingDate
        // The vehicle job of the old journey is stopped first, so its late updates cannot move the
        // marker while the new route loads.
        journeyJob?.cancel()
        clearVehiclePosition()

        val newDeparture = departureDetails.estimatedCalls.firstOrNull { it.serviceJourneyId == departureId }
        if (newDeparture == null) {
            sendViewEffect(
                SideEffect.Error(
                    errorMessage = resourceProvider.getString(R.string.departure_not_found_error),
                ),
            )
            return
        }

        // The sub-mode is read from the last listed call, not from newDeparture. When it is
        // railReplacementBus, one extra generated situation is appended to the departure's own.
        val shouldSetRailReplacementBus = (departureDetails.estimatedCalls.lastOrNull()?.transportSubMode == "railReplacementBus")
        val newSituations =
            if (shouldSetRailReplacementBus) {
                newDeparture.situations +
                    Situation.createSimple(
                        resourceProvider.getString(R.string.rail_replacement_bus_title),
                        newDeparture.serviceJourneyId,
                        resourceProvider.getString(R.string.rail_replacement_bus_description),
                    )
            } else {
                newDeparture.situations
            }

        // Situations are bucketed by priority, and the buckets are ordered by enum ordinal. With
        // priorities HIGH, LOW and HIGH, where HIGH is declared first, the result is {HIGH: [a,
        // c], LOW: [b]}.
        val situationsByPriority =
            newSituations
                .groupBy { it.priority }
                .toSortedMap(compareBy { it.ordinal })

        // This reads departureTimes as they were before the update below. The notice therefore
        // compares against the previously rendered list.
        val closestDepartureTime = _uiState.value.departureTimes.firstOrNull { it.passed && !it.cancelled }
        val isClosestDeparture = closestDepartureTime?.id.equals(newDeparture.serviceJourneyId)
        // Moving to another journey re-arms the notice even after disableAutoSelect. Reselecting
        // the same id keeps the current value.
        autoSelectPassedStop = autoSelectPassedStop || selectedDepartureId != departureId
        val shouldSetMessage = autoSelectPassedStop && isClosestDeparture

        // Journey stops are reset to Empty here. fetchJourneyData later fills them with a Done
        // result, or with an empty Done list on error.
        _uiState.update {
            it.copy(
                departureTimes = departureDetails.estimatedCalls.toVallaNor(resourceProvider, deviceInfoProvider.isSupported),
                selectedDeparture = newDeparture.serviceJourneyId,
                progressIndicator = newDeparture.getStatus(),
                journeyStops = LoadResult.Empty,
                departureContentDescription = buildDepartureSubtitle(null),
                showPassedDepartureNotice = shouldSetMessage,
                situationsByPriority = situationsByPriority,
            )
        }
        selectedJourney = null
        selectedDepartureId = departureId
        fetchJourneyData(departureId, operatingDate)
    }

    /**
     * On an empty estimatedCalls list, first() throws NoSuchElementException when no id or date is
     * already known.
     */
    fun selectDefaultDeparture() {
        val journeyId = selectedDepartureId ?: departureDetails.estimatedCalls.first().serviceJourneyId
        val requestedOperatingDate = operatingDate ?: departureDetails.estimatedCalls.first().operationalDate
        selectDeparture(journeyId, requestedOperatingDate)
    }

    fun disableAutoSelect() {
        autoSelectPassedStop = false
        _uiState.update {
            it.copy(showPassedDepartureNotice = false)
        }
    }

    /**
     * The tapped stop is matched to a call by aimed departure time. If no call matches, nothing is
     * logged and no modal opens. The analytics timestamp comes from LocalDateTime.now(), not from
     * the injected clock.
     */
    fun trackJourneyItemClick(item: JourneyStopListItem) {
        val mappedDeparture = departureDetails.estimatedCalls.firstOrNull { it.aimedDepartureTime == item.aimedDeparture }
        val uiState = _uiState.value
        if (mappedDeparture != null) {
            // Missing capacity is reported as UNKNOWN for both indicator and quality. The line
            // label is the public code and destination joined by a space, for example "31 Centre".
            val capacityFeedbackParams =
                CapacityFeedbackParams(
                    source = JourneyType.Journey,
                    predictedCapacity = item.capacity?.capacityIndicator ?: CapacityStatus.UNKNOWN,
                    predictionQuality = item.capacity?.predictionQuality ?: VehicleStatus.UNKNOWN,
                    aimedDepartureTime = item.aimedDeparture,
                    line = "${uiState.publicCode} ${uiState.destination}",
                    stopPlace = item.stopName,
                    serviceJourneyId = mappedDeparture.serviceJourneyId,
                    operatingDate = mappedDeparture.operationalDate,
                )
            analyticsClient.logCapacityFeedbackOpened(capacityFeedbackParams, LocalDateTime.now())
            sendViewEffect(SideEffect.ShowCapacityInfoModal(capacityFeedbackParams))
        }
    }

    /**
     * Calls are fetched one after another inside a single coroutine, each lookup on
     * Dispatchers.IO. Only the first capacity entry of a successful reply is cached. A failed call
     * leaves no key, so buildJourneyStops will fetch that one again on demand.
     */
    private fun fetchCapacityForAllDepartures() {
        viewModelScope.launch {
            departureDetails.estimatedCalls.forEach { estimatedCall ->
                withContext(Dispatchers.IO) {
                    vehicleDataSource.getQuayCapacities(quayId, estimatedCall.serviceJourneyId, estimatedCall.operationalDate)
                }.also {
                    if (it is Outcome.Success) {
                        vehicleOccupancyCache[estimatedCall.aimedDepartureTime] = it.data.firstOrNull()
                    }
                }
            }
        }
    }

    /**
     * buildJourneyStops calls this when the selected stop's aimed time is not yet cached. Any null
     * argument skips the fetch, so that stop simply shows no capacity.
     */
    private fun fetchCapacityForJourney(
        journey: Journey,
        currentStop: VehicleProgressUpdate?,
        serviceJourneyId: String?,
        operationalDate: String?,
        selectedDepartureTime: LocalDateTime?,
    ) {
        if (serviceJourneyId == null || operationalDate == null || selectedDepartureTime == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            vehicleDataSource.getQuayCapacities(quayId, serviceJourneyId, operationalDate).also {
                if (it is Outcome.Success) {
                    // The result is cached even if the selection has changed meanwhile. When the
                    // stops are rebuilt, buildJourneyStops finds the key and does not start
                    // another fetch, which stops the rebuild from looping.
                    vehicleOccupancyCache[selectedDepartureTime] = it.data.firstOrNull()
                    // A reply for a departure that is no longer selected leaves the shown stops alone.
                    if (serviceJourneyId == selectedDepartureId) {
                        val journeyStops = buildJourneyStops(journey, currentStop)
                        _uiState.update { state -> state.copy(journeyStops = LoadResult.Done(journeyStops)) }
                    }
                }
            }
        }
    }

    /**
     * ensureDepartureSelected returns true when it has already re-selected. In that case
     * selectDeparture has rewritten departureTimes, and this update is skipped.
     */
    private fun updateVallaNor() {
        if (!ensureDepartureSelected()) {
            val isRecentlyPassed = isCurrentFavourite()
            _uiState.update {
                it.copy(
                    departureTimes = departureDetails.estimatedCalls.toVallaNor(resourceProvider, deviceInfoProvider.isSupported),
                    showPassedDepartureNotice = isRecentlyPassed,
                )
            }
        }
    }

    /**
     * Reselection is needed in two cases. In the first, the selected id is among passed calls
     * while no call is passed, which cannot both hold at once. In the second, some call is passed
     * and the selected id is no longer listed. For example, calls [A passed, B] with the selection
     * Z gone gives true, and selectFirstUnfinishedDeparture then moves to B.
     */
    private fun needsSelectionUpdate(): Boolean {
        val passedDepartures = departureDetails.estimatedCalls.filter { it.passed }
        val passedJourneyIds = passedDepartures.map { it.serviceJourneyId }

        val selectedDepartureHasPassed = passedJourneyIds.contains(selectedDepartureId)
        val noJourneyIsPassed = departureDetails.estimatedCalls.firstOrNull { it.passed } == null

        // The selected departure is no longer among the listed departures
        val hasPassedJourneys =
            passedDepartures.isNotEmpty() &&
                !departureDetails.estimatedCalls.map { it.serviceJourneyId }.contains(selectedDepartureId)

        // A position in departureTimes is used as an index into estimatedCalls, which assumes both
        // lists are in the same order.
        val newClosestLabel = _uiState.value.departureTimes.map { it.expectedTime }
        val lastJourneyText = resourceProvider.getString(R.string.last_departure_label)
        val idx = newClosestLabel.indexOf(lastJourneyText)

        val selectedDepartureShownAsLastJourney =
            idx != -1 &&
                departureDetails.estimatedCalls[idx].serviceJourneyId == selectedDepartureId &&
                !_uiState.value.departureTimes
                    .map { it.expectedTime }
                    .contains(resourceProvider.getString(R.string.last_departure_label))

        return (selectedDepartureHasPassed && noJourneyIsPassed) || hasPassedJourneys || selectedDepartureShownAsLastJourney
    }

    /**
     * This is true only when the selected departure is the first passed call and the notice is
     * still armed. updateVallaNor uses it to show or hide the passed-departure notice.
     */
    private fun isCurrentFavourite(): Boolean {
        val presumedPassedDeparture = departureDetails.estimatedCalls.firstOrNull { it.passed }
        return presumedPassedDeparture?.serviceJourneyId == _uiState.value.selectedDeparture &&
            autoSelectPassedStop
    }

    /**
     * An empty update maps to an empty call list, not to an error. departureTimeUseCase may return
     * an adjusted copy, and when it returns null the plain replaced details are used.
     */
    private fun replaceDepartures(stopDeparture: List<Departure2>): DepartureDetails {
        val mappedDepartures = if (stopDeparture.isNotEmpty()) stopDeparture.toDepartureDetails() else emptyList()
        departureDetails = departureDetails.copy(estimatedCalls = mappedDepartures)
        return departureTimeUseCase.refreshDetails(departureDetails, clock.getCurrentTimeMillis()) ?: departureDetails
    }

    /**
     * The order matters here. refreshSelectedDeparture looks up the operating date in the old list
     * before it is replaced. Pruning then runs before the list is rendered, and selection is fixed
     * last so that it sees the pruned list. This runs on the IO dispatcher of the departures
     * subscription.
     */
    private fun onDeparturesUpdated(updatedDeparturesList: List<Departure2>) {
        timber.log.Timber.d("Received departures update for line [${departureDetails.publicCode}]")
        refreshSelectedDeparture()
        departureDetails = replaceDepartures(updatedDeparturesList)
        filterPastDepartures()
        updateVallaNor()
        selectFirstUnfinishedDeparture()
    }

    /**
     * Each departures update refetches the selected journey's route, so its stop times follow the
     * live data. This is skipped when no journey is selected or the selected id is absent from the
     * current list.
     */
    private fun refreshSelectedDeparture() {
        val selectedDepartureId = selectedDepartureId ?: return
        val operatingDate = departureDetails.estimatedCalls.firstOrNull { it.serviceJourneyId == selectedDepartureId }?.operationalDate
        if (operatingDate != null && departureDetails.estimatedCalls.isNotEmpty()) {
            fetchJourneyData(selectedDepartureId, operatingDate)
        }
    }

    /**
     * Only calls not marked passed are candidates. If every call is passed, the selection is left
     * as it is.
     */
    private fun selectFirstUnfinishedDeparture() {
        if (needsSelectionUpdate()) {
            val firstUnfinished = departureDetails.estimatedCalls.firstOrNull { !it.passed }
            if (firstUnfinished != null) {
                selectDeparture(firstUnfinished.serviceJourneyId, firstUnfinished.operationalDate)
            }
        }
    }

    /**
     * This returns true only when it called selectDeparture, for example when the selected id is
     * missing from a non-empty list and the first call is selected instead.
     */
    private fun ensureDepartureSelected(): Boolean {
        val selectedDepartureId = selectedDepartureId

        val actualSelected = departureDetails.estimatedCalls.firstOrNull { it.serviceJourneyId == selectedDepartureId }
        if (actualSelected == null && departureDetails.estimatedCalls.isNotEmpty()) {
            val first = departureDetails.estimatedCalls.first()
            selectDeparture(first.serviceJourneyId, first.operationalDate)
            return true
        }

        if (actualSelected != null && actualSelected.serviceJourneyId != selectedDepartureId) {
            selectDeparture(actualSelected.serviceJourneyId, actualSelected.operationalDate)
            return true
        }

        return false
    }

    private fun clearDialogState() {
        _uiState.update {
            it.copy(dialogState = null)
        }
    }

    /**
     * The previous subscription is cancelled first, so only one collection writes departureDetails
     * at a time.
     */
    private fun subscribeNewDepartures(departureId: String) {
        departuresJob?.cancel()
        departuresJob =
            viewModelScope.launch(Dispatchers.IO) {
                travelDataSource.watchDepartures(departureId, 10, true).collect { result ->
                    onDeparturesUpdated(result)
                }
            }
    }

    /**
     * Of the calls that left within the window, only the latest is kept and marked passed.
     * Upcoming calls are kept as they are. At 12:00, calls at 11:20, 11:45, 11:50 and 12:10 become
     * [11:50 passed, 12:10]. A call timed exactly at now is neither before nor after, so it is
     * dropped.
     */
    private fun filterPastDepartures() {
        val now = clock.toLocalDateTime(ZoneId.systemDefault())
        val recentlyPassedDepartures =
            departureDetails.estimatedCalls.filter {
                it.time.isBefore(now) && it.time.until(now, ChronoUnit.MINUTES) < recentlyPassedJourneyStopMinutes
            }
        val lastPassedDeparture = recentlyPassedDepartures.maxByOrNull { it.time }?.copy(passed = true)
        val upcomingDepartures =
            departureDetails.estimatedCalls.filter { it.time.isAfter(now) && !recentlyPassedDepartures.contains(it) }
        departureDetails =
            departureDetails.copy(
                estimatedCalls =
                    if (lastPassedDeparture == null) {
                        upcomingDepartures.sortedBy { it.time }
                    } else {
                        (listOf(lastPassedDeparture) + upcomingDepartures).sortedBy { it.time }
                    },
            )
    }

    /**
     * Both outcomes end with a Done state, so the stop list never stays Empty after a request. An
     * error yields an empty list and leaves the previous journey's map item as it was.
     */
    private fun fetchJourneyData(
        requestedJourneyId: String,
        requestedOperatingDate: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val newJourneyStops =
                when (val journeyInfoResult = travelDataSource.getRouteDetails(requestedJourneyId, requestedOperatingDate)) {
                    is Outcome.Success -> {
                        val journeyInfo = journeyInfoResult.data
                        // resetJourney clears journey and cancels the vehicle job.
                        // handleJourneyUpdate then stores the new journey and starts a fresh job,
                        // so the order of these three calls matters.
                        journey = journeyInfo
                        resetJourney()
                        initIsFavourite()
                        handleJourneyUpdate(journeyInfo)
                        // This is built with whatever vehicle progress is known right now. That is
                        // often null after a new selection, and then no stop is shown as passed
                        // until the vehicle stream reports.
                        buildJourneyStops(journeyInfo, selectedJourney)
                    }
                    is Outcome.Error -> {
                        handleJourneyUpdate(null)
                        timber.log.Timber.e("error fetching departure details!" + " " + journeyInfoResult.errorCode + " " + journeyInfoResult.errorMessage)
                        emptyList()
                    }
                }

            // The subtitle uses the stop flagged as selected in the new list. The summary lists
            // every stop's time and name.
            _uiState.update { state ->
                val currentStop = newJourneyStops.firstOrNull { it.stopType.selected }
                state.copy(
                    journeyStops = LoadResult.Done(newJourneyStops),
                    departureContentDescription = buildDepartureSubtitle(currentStop),
                    journeyStopsContentDescription = buildDepartureSummary(newJourneyStops),
                )
            }
        }
    }

    /**
     * A successful null result leaves isFavourite null, so toggleFavourite ignores taps. The click
     * handler is set only when the user is authenticated.
     */
    private fun initIsFavourite() {
        viewModelScope.launch {
            val placeId = departureDetails.place.id
            val lineFavoriteInput = with(DepartureDetails) { departureDetails.toQuay(quayId) }
            when (val mappedResult = favoriteUseCase.getIsLineFavourite(placeId, lineFavoriteInput)) {
                is Outcome.Success -> {
                    val isFavourite: Boolean? = mappedResult.data
                    if (isFavourite != null) {
                        _uiState.update {
                            it.copy(
                                isFavourite = isFavourite,
                                onFavoriteClicked = createRetryAction(),
                            )
                        }
                    }
                }
                is Outcome.Error -> {
                    timber.log.Timber.e(mappedResult.errorMessage, "error fetching is favourite line")
                }
            }
        }
    }

    /**
     * Returning null hides the favourite action for signed-out users. When signed in, a tap first
     * shows the one-time hint and then toggles.
     */
    private fun createRetryAction(): (() -> Unit)? {
        return if (userContext.isAuthenticated) {
            ::checkFavouriteHint
        } else {
            null
        }
    }

    /**
     * A null journey only clears the stored reference. The map item and the vehicle job are left
     * as they are.
     */
    private fun handleJourneyUpdate(journey: Journey?) {
        this.journey = journey
        if (journey == null) {
            return
        }
        isTrackingEnabled = userPreferences.vehicleProgressEnabled

        // Update map with the selected journey
        val color = journey.lineColor
        val selectedPlace = departureDetails.place
        val transportModeDetails = departureDetails.transportModeDetails
        val cancelledColor = resourceProvider.getDimen(R.color.journey_map_cancelled)
        // The first map item uses selectedJourney, which is null right after a new selection. Once
        // vehicle updates arrive, it is rebuilt with the live vehicle.
        departureMapItem =
            MapItem.JourneyMapItem(
                color,
                journey = journey,
                selectedPlace = selectedPlace,
                transportModeDetails = transportModeDetails,
                vehicle = selectedJourney,
                cancelledColor = cancelledColor,
                isVehiclePositionTurnedOn = isTrackingEnabled,
            )
        viewModelScope.launch { updateDepartureMap(departureMapItem) }

        // Any earlier vehicle stream is stopped before a new one starts, so two journeys never
        // move the marker at once.
        journeyJob?.cancel()
        if (!isTrackingEnabled) {
            clearVehiclePosition()
        } else {
            if (selectedJourney == null) {
                clearVehiclePosition()
            }
        }
        if (isTrackingEnabled) {
            journeyJob =
                viewModelScope.launch(Dispatchers.IO) {
                    // Updates for other journey ids, and progress that is not a
                    // VehicleProgressUpdate, are skipped. When no operating date is known, the
                    // first call's date is used, which needs a non-empty list.
                    vehicleDataSource.observeVehicles(selectedDepartureId.orEmpty(), operatingDate ?: departureDetails.estimatedCalls.first().operationalDate).collect { progress ->
                        val vehicle = (progress as? VehicleProgressUpdate)?.takeIf { it.serviceJourneyId == selectedDepartureId } ?: return@collect
                        selectedJourney = vehicle

                        updateVehiclePosition(MapItem.Vehicle(resourceProvider.getVehicleColor(color), departureDetails.publicCode, transportModeDetails, vehicle, listOfNotNull(vehicle.position)))

                        updateJourneyStops(journey, vehicle)

                        departureMapItem =
                            MapItem.JourneyMapItem(
                                color,
                                journey = journey,
                                selectedPlace = selectedPlace,
                                transportModeDetails = transportModeDetails,
                                vehicle = vehicle,
                                cancelledColor = cancelledColor,
                                isVehiclePositionTurnedOn = isTrackingEnabled,
                            )

                        updateDepartureMap(departureMapItem)
                    }
                }
        } else {
            clearVehiclePosition()
        }
    }

    /**
     * The list is rebuilt only when the passed stop changes. The passed stop is the one drawn with
     * a PASSED upper line and a FUTURE lower line. When no current stop resolves, the new id is
     * null and never equals the "" fallback, so the list is rebuilt.
     */
    private fun updateJourneyStops(
        journey: Journey,
        currentStop: VehicleProgressUpdate?,
    ) {
        val loadResult = _uiState.value.journeyStops
        val previousPassedStopId =
            if (loadResult is LoadResult.Done) {
                val getPassedStop =
                    loadResult.data.firstOrNull { it.upperLineColourStatus == JourneyStopTiming.PASSED && it.lowerLineColourStatus == JourneyStopTiming.FUTURE }
                getPassedStop?.id
            } else {
                null
            } ?: ""
        val passedStopId = currentStop?.let { findCurrentStopIndex(journey.stops, it).second?.id }
        if (passedStopId != previousPassedStopId) {
            _uiState.value =
                _uiState.value.copy(
                    journeyStops = LoadResult.Done(buildJourneyStops(journey, currentStop)),
                    departureContentDescription = buildDepartureSubtitle(null),
                )
        }
    }

    // Vehicle position
    private fun clearVehiclePosition() {
        vehiclePositionMarker?.removeAllVehicles()
    }

    /**
     * The expected departure time is preferred. A stop with no departure times yields null and is
     * shown with an empty time.
     */
    private fun JourneyStop.expectedOrAimedTime(): LocalDateTime? =
        departureTime?.expected ?: departureTime?.aimed

    /**
     * Every stop of the journey is returned. The selected stop is the stop at this place, on the
     * selected quay or with no quay, whose time is closest to the selected call. For example, with
     * visits at 10:00 and 10:40 and a selected call at 10:35, the differences are 35 and 5
     * minutes, so the 10:40 visit is chosen. Without a match, the first stop is used.
     */
    private fun buildJourneyStops(
        journey: Journey,
        currentStop: VehicleProgressUpdate?,
    ): List<JourneyStopListItem> {
        if (journey.stops.isEmpty()) return emptyList()
        val currentPositionStop = if (currentStop != null) findCurrentStopIndex(journey.stops, currentStop) else -1 to null
        val selectedDepartureTime = departureDetails.estimatedCalls.firstOrNull { it.serviceJourneyId == selectedDepartureId }?.time
        val stopsAtSelectedQuay =
            journey.stops.filter { stop ->
                val isSelectedQuay = stop.quayId?.let { it == quayId } ?: true
                stop.id == departureDetails.place.id && isSelectedQuay
            }
        val selectedStop =
            if (selectedDepartureTime != null) {
                // Pick the call at the selected quay closest in time to the selected departure
                val closestTime =
                    stopsAtSelectedQuay
                        .mapNotNull { it.expectedOrAimedTime() }
                        .minByOrNull { departureTime ->
                            abs(departureTime.toEpochMillisUtc() - selectedDepartureTime.toEpochMillisUtc())
                        }
                stopsAtSelectedQuay.firstOrNull { it.expectedOrAimedTime() == closestTime } ?: journey.stops.first()
            } else {
                journey.stops.first()
            }

        val indexOfSelectedStop = journey.stops.indexOf(selectedStop)
        val firstStopId = journey.stops.first().id
        val lastStopId = journey.stops.last().id
        val (currentIndex, currentPositionQuay) = currentPositionStop
        return journey.stops.mapIndexed { stopIndex, stop ->
            val time = stop.expectedOrAimedTime()
            val formattedTime = time?.let { t -> t.formatShortTime(deviceInfoProvider.isSupported) } ?: ""
            // Checking the index as well marks exactly one row as selected when a circular route
            // visits the same stop id twice.
            val isCurrent = stop.id == selectedStop.id && stopIndex == indexOfSelectedStop
            val stopsBeforeCurrent = stopIndex < indexOfSelectedStop

            var capacity: QuayCapacity? = null
            if (isCurrent) {
                // containsKey separates "looked up, no data" (a null value) from "never looked
                // up", so an empty result is not fetched again on every rebuild.
                if (vehicleOccupancyCache.containsKey(stop.departureTime?.aimed)) {
                    capacity = vehicleOccupancyCache[stop.departureTime?.aimed]
                } else {
                    fetchCapacityForJourney(
                        journey,
                        currentStop,
                        selectedDepartureId,
                        operatingDate,
                        selectedStop.departureTime?.aimed,
                    )
                }
            }

            val isAtQuay = currentPositionQuay?.quayId == stop.quayId
            val isStopPassed = isAtQuay && stopIndex == currentIndex

            // For example, with the vehicle resolved to index 2, stops 0 and 1 get PASSED on both
            // lines. Stop 2 gets a PASSED upper line and a FUTURE lower line only when the vehicle
            // is at its quay and it is not the first stop. A currentIndex of -1 marks nothing as
            // passed.
            val isStopBeforePositionInList = currentIndex >= 0 && stopIndex < currentIndex
            val isPassed = (isStopPassed && firstStopId != stop.id) || isStopBeforePositionInList
            val upperLineColourStatus = if (isPassed) JourneyStopTiming.PASSED else JourneyStopTiming.FUTURE
            val lowerLineColourStatus = if (isStopBeforePositionInList) JourneyStopTiming.PASSED else JourneyStopTiming.FUTURE

            val stopType =
                if (isStopPassed) {
                    JourneyStopState.CurrentStop(
                        isSelectedStop = isCurrent,
                        isBeforeSelectedStop = stopsBeforeCurrent,
                        nrOfStopsTillSelectedStop = indexOfSelectedStop - stopIndex - 1,
                    )
                } else {
                    JourneyStopState.IntermediateStop(isSelectedStop = isCurrent, passed = isStopBeforePositionInList)
                }

            val boardingType =
                when (stop.boarding) {
                    Boarding.None -> resourceProvider.getString(R.string.journey_stop_no_boarding_or_alighting)
                    Boarding.BoardingOnly -> resourceProvider.getString(R.string.journey_stop_boarding_only)
                    Boarding.AlightingOnly -> resourceProvider.getString(R.string.journey_stop_alighting_only)
                    else -> null
                }
            val isCancelled = stop.state == DepartureStatus.Cancelled
            // Capacity is shown only on the selected row, only when its prediction quality is OK,
            // and only when the stop is not cancelled.
            val displayedCapacity =
                if (!isCurrent || capacity?.predictionQuality != VehicleStatus.OK || isCancelled) null else capacity
            val vehicleOccupancyText =
                displayedCapacity?.let { resourceProvider.getString(it.capacityIndicator.getOccupancyLabelRes()) } ?: ""
            // The delay text holds the aimed time and is produced only for the selected row. The
            // expected time is already shown as formattedTime.
            val delayInMinutesText =
                if (stop.state == DepartureStatus.Delayed && isCurrent) {
                    resourceProvider.formatString(
                        R.string.journey_stop_delayed_format,
                        stop.departureTime?.aimed?.let { t -> t.formatShortTime(deviceInfoProvider.isSupported) } ?: "",
                    )
                } else {
                    null
                }

            JourneyStopListItem(
                stop.id,
                formattedTime,
                stop.name,
                departureDetails.lineColor,
                departureDetails.transportModeDetails.transportMode.getModeIconRes(),
                upperLineColourStatus,
                lowerLineColourStatus,
                stop.id == firstStopId && stop.stopPositionInJourney == 0,
                stop.id == lastStopId && stop.stopPositionInJourney == journey.stops.size - 1,
                stop.location,
                stop.quayId,
                displayedCapacity,
                stop.departureTime?.aimed,
                delayInMinutesText,
                boardingType,
                stopType,
                stop.state,
                departureDetails.lineColor,
                buildStopDescription(
                    isCancelled,
                    stopType,
                    stop.name,
                    formattedTime,
                    delayInMinutesText,
                    boardingType ?: "",
                    vehicleOccupancyText,
                ),
            )
        }
    }

    private fun updateVehiclePosition(vehicle: MapItem.Vehicle) {
        vehiclePositionMarker?.updateVehicles(listOf(vehicle))
    }

    private fun updateDepartureMap(journey: MapItem.JourneyMapItem?) {
        departureDetailsMapGroup?.updateDepartureStopMapItem(journey)
    }

    /**
     * IN_PROGRESS uses the first stop on the vehicle's quay. If the vehicle is not at that quay
     * yet, the index moves back one. For stops [A, B, C] with the vehicle heading for B, this
     * gives 0, and 1 once the vehicle is at B. With no match the index is -1 or -2, and the stop
     * is then null. Other states give -1.
     */
    private fun findCurrentStopIndex(
        journeyStops: List<JourneyStop>,
        currentStop: VehicleProgressUpdate,
    ): Pair<Int, JourneyStop?> {
        val index =
            when (currentStop.status) {
                ProgressState.AT_ORIGIN -> 0
                ProgressState.COMPLETED -> journeyStops.size - 1
                ProgressState.IN_PROGRESS ->
                    journeyStops.indexOfFirst { stop ->
                        stop.quayId == currentStop.quayId
                    }.let { idx ->
                        if (currentStop.atQuay) {
                            idx
                        } else {
                            idx - 1
                        }
                    }
                else -> -1
            }
        return index to journeyStops.getOrNull(index)
    }

    /**
     * This returns null once every call is passed. The time shown is that of the first unpassed
     * call, not necessarily the selected one. Without an argument, the stop name comes from the
     * selected row of the stops already in state.
     */
    private fun buildDepartureSubtitle(currentStop: JourneyStopListItem?): String? {
        val activeDeparture =
            departureDetails.estimatedCalls.firstOrNull { !it.passed }
                ?: return null

        val mode = departureDetails.transportModeDetails.transportMode
        val modeText =
            mode.getModeNameRes()?.let(resourceProvider::getString)
                ?: mode.name

        val stopName =
            currentStop?.stopName
                ?: (_uiState.value.journeyStops as? LoadResult.Done)
                    ?.data
                    ?.firstOrNull { it.stopType.selected }
                    ?.stopName

        return resourceProvider.formatString(
            R.string.departure_details_subtitle_format,
            modeText,
            departureDetails.publicCode,
            departureDetails.destination,
            stopName ?: "",
            activeDeparture.time.formatShortTime(deviceInfoProvider.isSupported),
        )
    }

    /**
     * The parts are joined with fixed commas even when they are empty. A plain selected stop reads
     * ", Name, , selected. departure time 10:40, , , ." The leading comma comes from an empty
     * cancelled text.
     */
    private fun buildStopDescription(
        isCancelled: Boolean,
        stopType: JourneyStopState,
        stopName: String,
        time: String,
        delayInMinutesText: String?,
        boardingType: String,
        vehicleOccupancyText: String,
    ): String {
        val cancelledText =
            if (isCancelled) {
                resourceProvider.getString(R.string.journey_stop_cancelled)
            } else {
                ""
            }

        val currentStopText =
            if (stopType is JourneyStopState.CurrentStop) {
                resourceProvider.getString(R.string.journey_stop_vehicle_position)
            } else {
                ""
            }

        val selectedStopText =
            if (stopType.selected) {
                resourceProvider.getString(R.string.journey_stop_selected)
            } else {
                ""
            }

        val timeText =
            "${resourceProvider.getString(R.string.journey_stop_departure_time)} $time"

        // The delay string is a formatted resource, so it is converted through a Spanned to drop
        // its markup before being read aloud.
        val delayText = delayInMinutesText?.toSpanned()?.toString() ?: ""

        val context =
            if (stopType.selected) {
                "$stopName, $currentStopText, $selectedStopText. $timeText, $delayText, $boardingType, $vehicleOccupancyText."
            } else {
                when (stopType) {
                    is JourneyStopState.CurrentStop -> {
                        val relevantText =
                            if (stopType.isBeforeSelectedStop) {
                                // For a vehicle stop before the selected stop, the number of stops
                                // left is read out, with zero getting its own text. After the
                                // selected stop, the boarding text is read instead.
                                if (stopType.nrOfStopsTillSelectedStop == 0) {
                                    resourceProvider.getString(R.string.journey_stop_no_stops_left)
                                } else {
                                    resourceProvider.getPluralFormatted(
                                        R.plurals.journey_stop_stops_left,
                                        stopType.nrOfStopsTillSelectedStop,
                                        stopType.nrOfStopsTillSelectedStop,
                                    )
                                }
                            } else {
                                boardingType
                            }
                        "$stopName, $currentStopText. $timeText. $relevantText"
                    }
                    is JourneyStopState.IntermediateStop -> {
                        if (stopType.passed) {
                            "${resourceProvider.getString(R.string.journey_stop_departed)} $stopName $time."
                        } else {
                            "$stopName, $timeText. $boardingType."
                        }
                    }
                }
            }
        return "$cancelledText, $context"
    }

    /**
     * Each stop contributes "time name", for example "10:40 Central". The parts are joined with
     * the localized "and".
     */
    private fun buildDepartureSummary(journeyStops: List<JourneyStopListItem>): String {
        val mode = departureDetails.transportModeDetails.transportMode
        val modeText =
            mode.getModeNameRes()?.let(resourceProvider::getString) ?: mode.name

        val journeyStopSummary =
            journeyStops
                .map { stop ->
                    "${stop.departureTime} ${stop.stopName}"
                }.joinWithLocalizedAnd(resourceProvider)

        return resourceProvider.formatString(
            R.string.departure_details_summary_format,
            modeText,
            departureDetails.publicCode,
            departureDetails.destination,
            journeyStopSummary,
        )
    }

    /**
     * Emitting inside a launched coroutine lets callers on any dispatcher send effects without
     * suspending.
     */
    private fun sendViewEffect(effect: SideEffect) {
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }

    /**
     * The hint is shown once, and only when adding a favourite. The flag is stored right away, so
     * later taps toggle without it.
     */
    private fun checkFavouriteHint() {
        if (!userPreferences.hasSeenDepartureDetailsFavoriteInfoModal && _uiState.value.isFavourite == false) {
            sendViewEffect(SideEffect.ShowFavoriteInfoActivity)
            userPreferences.setHasSeenDepartureDetailsFavoriteInfoModal()
        }
        toggleFavourite()
    }

    /**
     * The confirm button only closes the dialog. The dismiss button opens line favourites for this
     * place and then closes it.
     */
    private fun showFavouriteLimitDialog(place: FavouritePlace) {
        val title = resourceProvider.getString(R.string.favourite_limit_title)
        val body =
            resourceProvider.getString(R.string.favourite_limit_text)
        val icon = R.drawable.favourite_limit_image
        val viewMoreText = resourceProvider.getString(R.string.favourite_limit_confirm)
        val dismissButtonText = resourceProvider.getString(R.string.favourite_limit_manage)
        _uiState.update {
            it.copy(
                dialogState =
                    DialogContent.Action(
                        image = icon,
                        title = title,
                        text = body,
                        confirmButtonText = viewMoreText,
                        onClickConfirmButton = {
                            clearDialogState()
                        },
                        dismissButtonText = dismissButtonText,
                        onClickDismiss = {
                            sendViewEffect(SideEffect.OpenLineFavourites(place))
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
     * The UI flips at once, before the save or delete finishes, and handleFavouriteResult restores
     * the old value on failure. A null isFavourite means the state is unknown, and the tap is
     * ignored. The analytics call receives the value from before the toggle.
     */
    private fun toggleFavourite() {
        val isFavourite = _uiState.value.isFavourite ?: return
        val toggleFavourite = !isFavourite
        val place = FavouritePlace.create(departureDetails.place)
        val input = with(DepartureDetails) { departureDetails.toQuay(quayId) }
        analyticsClient.logFavouriteSaved(FavouriteKind.Line, FavouriteMutationSource.Departures, isFavourite)
        _uiState.update {
            it.copy(isFavourite = toggleFavourite)
        }
        viewModelScope.launch {
            val result =
                if (toggleFavourite) {
                    favoriteUseCase.onSaveLineFavorite(place, input)
                } else {
                    favoriteUseCase.onDeleteLineFavorite(place.place.id, input)
                }
            handleFavouriteResult(result, isFavourite)
        }
    }

    private fun handleFavouriteResult(
        result: Outcome<Unit>,
        isFavourite: Boolean,
    ) {
        // Success needs no action, because the optimistic value is already shown. The
        // favourite-limit error opens a dialog, and any other error shows a generic message.
        if (result is Outcome.Error) {
            if (result.errorCode == ApiErrorCode.FAVORITE_LINE_AMOUNT_ERROR) {
                showFavouriteLimitDialog(FavouritePlace.create(departureDetails.place))
            } else {
                sendViewEffect(
                    SideEffect.Error(
                        errorMessage = resourceProvider.getString(R.string.favourite_line_save_error),
                    ),
                )
            }
            // Revert the optimistic toggle
            _uiState.update {
                it.copy(isFavourite = isFavourite)
            }
        }
    }

    /**
     * progressIndicator falls back to NONE when no preselected call matches, while
     * selectedDeparture falls back to the first call's id. The auto-select flag and the vehicle
     * progress are reset, so a new state begins with the notice armed and no vehicle.
     */
    private fun createInitialUiState(departureDetails: DepartureDetails): DepartureDetailsViewState {
        val state =
            DepartureDetailsViewState(
                destination = departureDetails.destination,
                publicCode = departureDetails.publicCode,
                departureTimes = departureDetails.estimatedCalls.toVallaNor(resourceProvider, deviceInfoProvider.isSupported),
                selectedDeparture = selectedDepartureId ?: departureDetails.estimatedCalls.first().serviceJourneyId,
                progressIndicator = departureDetails.estimatedCalls.firstOrNull { selectedDepartureId == it.serviceJourneyId }?.getStatus() ?: DepartureStatusView.NONE,
                journeyStops = LoadResult.Empty,
                transportSubMode = departureDetails.estimatedCalls.lastOrNull()?.transportSubMode,
                transportIcon = departureDetails.transportModeDetails.transportMode.getModeIconRes(),
                isFavourite = null,
                lineColor = departureDetails.lineColor,
                textColor = departureDetails.textColor,
                is24HoursVisible = deviceInfoProvider.isSupported,
                showPassedDepartureNotice = false,
                onFavoriteClicked = null,
            )
        autoSelectPassedStop = true
        selectedJourney = null
        return state
    }
}
