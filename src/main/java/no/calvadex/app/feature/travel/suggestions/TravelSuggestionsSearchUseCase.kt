/*
 * Turns trip searches between two places into the list of items a suggestions screen shows: date
 * and upcoming headers, trip rows, loading skeletons, an empty state, a cancelled-trips toggle and
 * a fetch-more entry. fetchSuggestions starts a search with a null cursor, and
 * fetchMoreSuggestions continues from the cursor stored by the last successful response while
 * keeping the trips already shown. Each returns a flow that first emits a loading list, then calls
 * the repository on the IO dispatcher and emits a final list from buildItems, which hands trip
 * rows to buildTripItems. On success both store cursor and lastRequestId, and a repository error
 * is thrown into the flow.
 */
package no.calvadex.app.feature.travel.suggestions

import com.apollographql.apollo.api.Optional
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import travel.model.DepartureStatus
import travel.model.MainMode
import travel.model.Duration
import travel.model.Trip
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.describeLegs
import no.calvadex.app.common.extensions.describeTransitModes
import no.calvadex.app.common.extensions.formatDateWithTomorrow
import no.calvadex.app.common.extensions.formatHoursMinutesWithProvider
import no.calvadex.app.common.extensions.formatShortDurationWithProvider
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.getJourneyStatusMessage
import no.calvadex.app.common.extensions.isJourneyFinished
import no.calvadex.app.common.extensions.joinLocalizedLowercase
import no.calvadex.app.common.extensions.roundToOneDecimal
import no.calvadex.app.common.extensions.toLegSummary
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.lib.api.operations.type.DirectModes
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.travel.TripTimeMode
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import app.feature.situation.SituationUtils
import vellevo.WalkRequest

/**
 * Holds paging state across calls, so one instance should serve one suggestions list; the fetch
 * methods read and write the same fields.
 */
class TravelSuggestionsSearchUseCase(
    private val travelRepository: TravelRepository,
    private val resourcesProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private var deviceInfoProvider: DeviceInfo,
    private val featureFlagClient: FeatureFlagRepository,
) {
    companion object {
        private const val SKELETON_COUNT = 5
    }

    /**
     * Paging cursor from the last successful response. fetchSuggestions clears it and
     * fetchMoreSuggestions sends it, so calling fetchMoreSuggestions before any success sends
     * null, just like a fresh search. Whichever collection finishes last overwrites it.
     */
    private var cursor: String? = null
    /**
     * Set only by fetchSuggestions, before the repository call, so it holds the latest request
     * even when that request fails.
     */
    var lastWalkRequest: WalkRequest? = null
    /**
     * Taken from encodedSearchArguments on each successful response of either fetch method.
     */
    var lastRequestId: String? = null

    /**
     * The reset label appears only when the chosen modes differ from the default selection for the
     * current DRT flag.
     */
    private fun emptyStateItem(transportModes: TransportModes) = TravelSuggestionsItem.EmptyState(
        emptyStateText = emptyStateText(transportModes),
        resetFilterText = resetFilterText(
            shouldShowResetFilter = !transportModes.isDefaultSelection(
                DrtFeatureFlags.isDrtEnabled(
                    featureFlagClient,
                ),
            ),
        ),
    )

    private fun resetFilterText(shouldShowResetFilter: Boolean): String? {
        return if (shouldShowResetFilter) {
            resourcesProvider.getString(AppResources.StringIds.resetFilterLabel)
        } else {
            null
        }
    }

    /**
     * Chooses one of three messages by how many modes are selected, measured against the full list
     * from TravelSuggestionsFactory.
     */
    private fun emptyStateText(transportModes: TransportModes): String {
        val userSelectedModes =
            transportModes.flattenModes(DrtFeatureFlags.isDrtEnabled(featureFlagClient))
        val fallbackModesSorted =
            TravelSuggestionsFactory
                .collectSuggestions(DrtFeatureFlags.isDrtEnabled(featureFlagClient))

        // With the default selection, or with no modes at all, no mode list is named and the
        // generic no-trips text is used.
        if (transportModes.isDefaultSelection(
                DrtFeatureFlags.isDrtEnabled(featureFlagClient),
            ) || transportModes.totalModeCount() == 0
        ) {
            return resourcesProvider.getString(AppResources.StringIds.emptyStateNoTrips)
        } else if (transportModes.totalModeCount() > fallbackModesSorted.size / 2) {
            // With most modes selected, name the ones that are left out instead
            val fallbackList =
                fallbackModesSorted.filter { modeName ->
                    modeName !in userSelectedModes
                }
            // The joined names are lowercased once more with the device locale before they fill
            // the excluded-modes template. Example: 8 known modes gives 8 / 2 = 4 with integer
            // division, so 5 selected modes puts the 3 unselected ones here.
            return resourcesProvider
                .formatString(
                    AppResources.StringIds.emptyStateExcludedModes,
                    fallbackList
                        .joinLocalizedLowercase(resourcesProvider).lowercase(Locale.getDefault()),
                )
        } else {
            // Half or fewer selected, so the selected modes are named: with 8 known modes,
            // selecting 4 lists those 4.
            return resourcesProvider
                .formatString(
                    AppResources.StringIds.emptyStateSelectedModes,
                    userSelectedModes.toList()
                        .joinLocalizedLowercase(resourcesProvider).lowercase(Locale.getDefault()),
                )
        }
    }

    /**
     * Appended after any trips while a request runs, so they stand in for results that have not
     * arrived.
     */
    private fun skeletonItems(): List<TravelSuggestionsItem> = List(SKELETON_COUNT) { TravelSuggestionsItem.Skeleton }

    /**
     * Any mode other than Walk gets the bicycle label. It is called only for walk and bicycle
     * trips, and yields the label, a comma and the hours and minutes.
     */
    private fun describeMode(
        mode: MainMode,
        duration: Duration,
    ) = resourcesProvider
        .getString(
            if (mode == MainMode.Walk) AppResources.StringIds.walkModeLabel
            else AppResources.StringIds.bicycleModeLabel,
        ) +
        ", ${duration.formatHoursMinutesWithProvider(
            resourcesProvider,
        )}"

    /**
     * Builds the whole screen list in a fixed order: toggle, trips, then skeletons or fetch-more.
     * Missing places replace everything with a single message.
     */
    private fun buildItems(
        newTrips: List<Trip>? = null,
        previousTrips: List<Trip>? = null,
        isLoading: Boolean,
        transportModes: TransportModes,
        missingStart: Boolean = false,
        missingDestination: Boolean = false,
        shouldShowIncludeCancelledToggle: Boolean,
        includeCancelledEnabled: Boolean,
    ): List<TravelSuggestionsItem> =
        buildList {
            // When both places are missing, the destination message wins.
            if (missingDestination || missingStart) {
                add(
                    TravelSuggestionsItem.MissingStartOrDestination(
                        if (missingDestination) {
                            resourcesProvider.getString(AppResources.StringIds.missingDestinationMessage)
                        } else {
                            resourcesProvider.getString(AppResources.StringIds.missingStartMessage)
                        },
                    ),
                )
            } else {
                // Earlier pages come before new ones here; the sort in buildTripItems is stable,
                // so this order holds within each trip type.
                val allTripsList = mutableListOf<Trip>()
                previousTrips?.let { allTripsList.addAll(it) }
                newTrips?.let { allTripsList.addAll(it) }

                val tripList: List<TravelSuggestionsItem> =
                    buildTripItems(allTripsList, transportModes)

                // Only a finished, empty result shows the empty state. An empty list while loading
                // falls through, so the first loading emission holds just skeletons.
                if (tripList.isEmpty() && !isLoading) {
                    add(emptyStateItem(transportModes))
                } else {
                    // The toggle comes before the trips. Callers pass false while loading, so it
                    // shows only once a response reports multiple cancellations.
                    if (shouldShowIncludeCancelledToggle) {
                        add(
                            TravelSuggestionsItem.IncludeCancelledTravelSuggestionsToggle(
                                includeCancelledEnabled,
                            ),
                        )
                    }
                    addAll(tripList)
                }

                if (isLoading) {
                    addAll(skeletonItems())
                } else {
                    // FetchMore is added only when the latest page brought trips, so an empty page
                    // stops further paging. Previous trips alone do not bring it back.
                    if (!newTrips.isNullOrEmpty()) {
                        add(TravelSuggestionsItem.FetchMore)
                    }
                }
            }
        }

    // Walking first, then cycling, then all other trips
    private fun sortedTrips(trips: List<Trip>) = trips.sortedWith(
        compareBy {
            // sortedWith is stable, so trips of the same group keep their incoming order.
            when (it.tripType) {
                MainMode.Walk -> 1
                MainMode.BicycleRide -> 2
                else -> 3
            }
        },
    )

    /**
     * Walks the sorted trips once, inserting headers as conditions change and turning each trip
     * into a Travel item with times, tags and spoken descriptions.
     */
    private fun buildTripItems(
        trips: List<Trip>,
        transportModes: TransportModes,
    ): List<TravelSuggestionsItem> =
        buildList {
            // Two or more walk or bicycle trips give each of them span 1. One or none leaves span
            // 2. For example, one walk plus one bike gives 2, so each gets span 1.
            val bikeWalkTripsCount =
                trips.filter { it.tripType == MainMode.Walk || it.tripType == MainMode.BicycleRide }.count()

            val spanCount = if (bikeWalkTripsCount > 1) 1 else 2

            // Starts true so trips aimed for today get no date header. It turns false after the
            // first date header is added, and later trips dated today can then get one.
            var todayHeader = true

            var lastTrip: Trip? = null

            for (trip in sortedTrips(trips)) {
                val isBikeOrWalk = trip.tripType == MainMode.Walk || trip.tripType == MainMode.BicycleRide

                // Rescans the items built so far for the last header, which may be the
                // upcoming-trips header rather than a date.
                val lastHeader = filterIsInstance<TravelSuggestionsItem.SuggestionsHeader>().lastOrNull()

                // The aimed departure decides the date header, not the expected one.
                val dateHeader = trip.departureTime.aimed.toLocalDate()
                val headerTextDate = dateHeader.formatDateWithTomorrow(resourcesProvider)
                val isPublicTrip = trip.tripType == MainMode.PublicTransport
                val isTodayDate = dateHeader == LocalDate.now() && todayHeader

                // True when no header exists yet or the last header's text differs from this
                // trip's date text.
                val hasDateHeaderBeenChanged = !(lastHeader != null && headerTextDate == lastHeader.text)

                // Marks the step, in sorted order, from a trip isJourneyFinished reports as done
                // to one it does not.
                if (lastTrip != null && lastTrip.isJourneyFinished() && !trip.isJourneyFinished()) {
                    add(
                        TravelSuggestionsItem.SuggestionsHeader(
                            resourcesProvider.getString(AppResources.StringIds.upcomingTripsHeader),
                        ),
                    )
                }

                // Only public transport trips get date headers; walk and bicycle trips never do.
                if (hasDateHeaderBeenChanged && !isTodayDate && isPublicTrip) {
                    add(TravelSuggestionsItem.SuggestionsHeader(headerTextDate))
                    todayHeader = false
                }

                // Named secondLeg but it is the last leg; for a one-leg trip both refer to the
                // same leg.
                val firstLeg = trip.legs.firstOrNull()
                val secondLeg = trip.legs.lastOrNull()

                // Expected times fall back to aimed ones, and a missing leg or time gives an empty
                // string.
                val startTimeEstimated = firstLeg?.from?.departureTime?.let { it.expected ?: it.aimed }?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""
                val endTimeEstimated = secondLeg?.to?.arrivalTime?.let { it.expected ?: it.aimed }?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""

                // These and startTime/endTime below are all formatted from aimed times.
                val startTimeEstimatedEnd = firstLeg?.from?.departureTime?.aimed?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""
                val endTimeEstimatedEnd = secondLeg?.to?.arrivalTime?.aimed?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""

                val startTime = firstLeg?.from?.departureTime?.aimed?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""
                val endTime = secondLeg?.to?.arrivalTime?.aimed?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""

                // Compared after formatting, so a change inside the same shown minute counts as
                // equal. Example: aimed 10:00–10:30 with expected departure 10:02 gives the label
                // plus "10:00 - 10:30".
                val arrivalRangeText =
                    when {
                        startTimeEstimated == startTime && endTimeEstimated == endTime -> null
                        else -> "${resourcesProvider.getString(AppResources.StringIds.arrivalRangeLabel)} $startTime - $endTime"
                    }
                // journeyStatus may be null; the tag keeps the null while the spoken text uses an
                // empty string.
                val cancelled = trip.tripState == DepartureStatus.Cancelled
                val journeyStatus = trip.getJourneyStatusMessage(resourcesProvider)
                val journeyMessage = journeyStatus.orEmpty()

                val legSummary = trip.legs.describeLegs(resourcesProvider)

                val cancelledDesc =
                    if (cancelled) {
                        resourcesProvider.getString(AppResources.StringIds.cancelled)
                    } else {
                        ""
                    }

                val durationDescription =
                    resourcesProvider.formatString(
                        AppResources.StringIds.durationDescription,
                        trip.duration.formatHoursMinutesWithProvider(resourcesProvider),
                    )

                // Cancelled trips drop duration, leg and status details from the spoken text.
                val detailed =
                    when {
                        cancelled -> ""
                        else -> "$durationDescription $legSummary $journeyMessage"
                    }

                // Situations from every leg are merged before SituationUtils.sortByPriority orders
                // them.
                val allSituations =
                    SituationUtils.sortByPriority(
                        trip.legs.map { leg -> leg.situations }.flatten(),
                    )

                val moreInfoDesc =
                    resourcesProvider.formatString(
                        AppResources.StringIds.timeRangeDescription,
                        startTimeEstimated,
                        endTimeEstimated,
                    )

                // The estimated range is spoken only when the planned-time label is shown.
                val rangeArrivalDesc =
                    when {
                        arrivalRangeText != null -> {
                            resourcesProvider.formatString(
                                AppResources.StringIds.estimatedTimeRangeDescription,
                                startTimeEstimatedEnd,
                                endTimeEstimatedEnd,
                            )
                        }
                        else -> {
                            ""
                        }
                    }

                // Situations are not summarized for cancelled trips.
                val situationDesc =
                    when {
                        !cancelled && allSituations.isNotEmpty() -> SituationUtils.summarize(allSituations, resourcesProvider)
                        else -> ""
                    }

                // Parts are joined with fixed commas even when some are empty, such as the
                // cancelled text of a trip that still runs.
                val oneLineDesc =
                    "$cancelledDesc, $situationDesc, ${trip.legs.describeTransitModes(
                        resourcesProvider,
                    )} $moreInfoDesc $rangeArrivalDesc, $detailed"

                // Walk and bicycle rows use the short describeMode text for accessibility and the
                // shared span. Every other trip uses the long description and span 2.
                add(
                    TravelSuggestionsItem.Travel(
                        trip = trip,
                        isTripCancelled = cancelled,
                        legs =
                            trip.legs.map {
                                it.toLegSummary(resourcesProvider)
                            },
                        tag = journeyStatus,
                        spanCount = if (isBikeOrWalk) spanCount else 2,
                        startJourneyRealTime = startTimeEstimated,
                        endJourneyRealTime = endTimeEstimated,
                        plannedTime = arrivalRangeText,
                        tripDuration = trip.duration.formatShortDurationWithProvider(resourcesProvider),
                        contentDescription = if (isBikeOrWalk) describeMode(trip.tripType, trip.duration) else oneLineDesc,
                    ),
                )

                // Kept in sorted order for the finished-to-upcoming check on the next trip.
                lastTrip = trip
            }
        }

    /**
     * Loads the next page and appends it to the trips already in currentItems. It relies on cursor
     * being set by an earlier successful search.
     */
    fun fetchMoreSuggestions(
        query: PlaceToPlace,
        dateTime: LocalDateTime,
        travelPlan: TripTimeMode,
        currentItems: List<TravelSuggestionsItem>,
        transportModes: TransportModes,
        includeCancelled: Boolean,
    ): Flow<List<TravelSuggestionsItem>> =
        flow {
            when {
                // Missing places emit a single message and make no request; cursor stays as it
                // was.
                query.from == null || query.to == null -> {
                    emit(
                        buildItems(
                            isLoading = false,
                            transportModes = transportModes,
                            missingStart = query.from == null,
                            missingDestination = query.to == null,
                            shouldShowIncludeCancelledToggle = false,
                            includeCancelledEnabled = includeCancelled,
                        ),
                    )
                }

                else -> {
                    // Only Travel items carry trips. Headers, toggles and other items are rebuilt
                    // from scratch.
                    val previousTrips =
                        currentItems.mapNotNull {
                            (it as? TravelSuggestionsItem.Travel)?.trip
                        }

                    // Loading view: the previous trips plus skeletons, with the toggle and
                    // fetch-more hidden.
                    emit(
                        buildItems(
                            previousTrips = previousTrips,
                            isLoading = true,
                            transportModes = transportModes,
                            shouldShowIncludeCancelledToggle = false,
                            includeCancelledEnabled = includeCancelled,
                        ),
                    )

                    val result =
                        withContext(Dispatchers.IO) {
                            // presentIfNotNull gets a non-null Boolean here, so arriveBy is always
                            // present, whether true or false. Walk speed is rounded to one decimal
                            // first.
                            travelRepository.planTripV3(
                                cursor,
                                query.from!!,
                                query.to!!,
                                transportModes.directModes.toList(),
                                transportModes.publicTransportModeListOrNull(),
                                null,
                                TimeAdjustments(
                                    date = dateTime.atSystemOffset(),
                                    arriveBy = Optional.presentIfNotNull(travelPlan == TripTimeMode.ARRIVE_BY),
                                    walkSpeed = Optional.presentIfNotNull(userPreferences.preferredWalkingSpeed.toDouble().roundToOneDecimal()),
                                ),
                                includeCancelled,
                                "travelSuggestion",
                                userPreferences.preferredTransferTime,
                            )
                        }

                    // An Error result throws, ending the flow after the loading emission with no
                    // final list.
                    when (result) {
                        is Outcome.Success -> {
                            cursor =
                                when (travelPlan) {
                                    // Arrive-by searches page backward through previousCursor, and
                                    // other modes page forward with nextCursor.
                                    TripTimeMode.ARRIVE_BY -> result.data.previousCursor
                                    else -> result.data.nextCursor
                                }

                            lastRequestId = result.data.encodedSearchArguments

                            // Old and new trips go through buildItems together, so headers and
                            // order are rebuilt across the combined set.
                            val items =
                                buildItems(
                                    newTrips = result.data.trips,
                                    previousTrips = previousTrips,
                                    isLoading = false,
                                    transportModes = transportModes,
                                    shouldShowIncludeCancelledToggle =
                                        result.data.hasMultipleCancellations,
                                    includeCancelledEnabled = includeCancelled,
                                )

                            emit(items)
                        }

                        is Outcome.Error -> throw Exception(result.errorMessage)
                    }
                }
            }
        }

    /**
     * Starts a fresh search: clears paging, emits skeletons, then emits the first page.
     */
    fun fetchSuggestions(
        query: PlaceToPlace,
        dateTime: LocalDateTime,
        travelPlan: TripTimeMode,
        transportModes: TransportModes,
        includeCancelled: Boolean,
    ): Flow<List<TravelSuggestionsItem>> =
        flow {
            when {
                query.from == null || query.to == null -> {
                    emit(
                        buildItems(
                            isLoading = false,
                            transportModes = transportModes,
                            missingStart = query.from == null,
                            missingDestination = query.to == null,
                            shouldShowIncludeCancelledToggle = false,
                            includeCancelledEnabled = includeCancelled,
                        ),
                    )
                }
                else -> {
                    // Reset only when both places exist, so a missing-place call leaves the old
                    // cursor alone.
                    cursor = null

                    emit(
                        buildItems(
                            isLoading = true,
                            transportModes = transportModes,
                            shouldShowIncludeCancelledToggle = false,
                            includeCancelledEnabled = includeCancelled,
                        ),
                    )

                    // Direct modes are converted to DirectModes through their raw values here. The
                    // repository call below gets the original list.
                    lastWalkRequest =
                        WalkRequest(
                            query.from!!,
                            query.to!!,
                            transportModes.directModes.map { DirectModes.fromRawValue(it.rawValue) },
                            transportModes.publicTransportModeListOrNull(),
                            userPreferences.preferredWalkingSpeed,
                            travelPlan == TripTimeMode.ARRIVE_BY,
                            dateTime,
                        )

                    val result =
                        withContext(Dispatchers.IO) {
                            // The cursor argument is always null here, so each fresh search asks
                            // for the first page.
                            travelRepository.planTripV3(
                                null,
                                query.from!!,
                                query.to!!,
                                transportModes.directModes.toList(),
                                transportModes.publicTransportModeListOrNull(),
                                null,
                                TimeAdjustments(
                                    date = dateTime.atSystemOffset(),
                                    arriveBy = Optional.presentIfNotNull(travelPlan == TripTimeMode.ARRIVE_BY),
                                    walkSpeed = Optional.presentIfNotNull(userPreferences.preferredWalkingSpeed.toDouble().roundToOneDecimal()),
                                ),
                                includeCancelled,
                                "travelSuggestion",
                                userPreferences.preferredTransferTime,
                            )
                        }

                    when (result) {
                        is Outcome.Success -> {
                            // Saved so that a later fetchMoreSuggestions call continues in the
                            // same direction.
                            cursor =
                                when (travelPlan) {
                                    TripTimeMode.ARRIVE_BY -> result.data.previousCursor
                                    else -> result.data.nextCursor
                                }

                            lastRequestId = result.data.encodedSearchArguments

                            // Holds no previous trips, so only this page's results and a
                            // fetch-more entry (if any trips came back) are shown.
                            emit(
                                buildItems(
                                    newTrips = result.data.trips,
                                    isLoading = false,
                                    transportModes = transportModes,
                                    shouldShowIncludeCancelledToggle = result.data.hasMultipleCancellations,
                                    includeCancelledEnabled = includeCancelled,
                                ),
                            )
                        }

                        is Outcome.Error -> throw Exception(result.errorMessage)
                    }
                }
            }
        }
}
