/*
 * Builds a self-refreshing "smart favourite" suggestion for a My Space list. On a weekday, if the
 * user is near home in the morning or near work in the afternoon, it plans a trip to the other
 * saved place and turns it into either a single-line departure item or a multi-leg trip item.
 * getData loops once a minute and calls showSmartFavourites first, which stores location, both
 * favourite places and the active time window in fields. The subtitle and item builders then read
 * those fields, so that gate must run before any fetch. Results are cached in suggestions and
 * reused while they are less than 60 seconds old.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import com.apollographql.apollo.api.Optional
import location2.GeoPoint
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.departure.FavouriteDeparture
import app.departure.MySpaceItem
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.hoursUntil
import no.calvadex.app.common.extensions.joinLegDescriptions
import no.calvadex.app.common.extensions.roundToOneDecimal
import no.calvadex.app.common.extensions.toCurrentLocationPlace
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.favourites.logSmartFavoriteViewed
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.DirectModes
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import vellevo.WalkRequest
import timber.log.Timber
import travel.model.DepartureDetails
import travel.model.Leg
import travel.model.LegDetails
import travel.model.Departure
import travel.model.TransportMode
import travel.model.Trip
import travel.model.TripPlanResult

class MySpaceSmartFavouritesDataHandler(
    private val favouritesDataSource: FavouritePlaceRepository,
    private val travelDataSource: TravelRepository,
    private val appLocationManager: AppLocationManager,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
    private val clock: Clock2,
) : MySpaceDataSource {
    /**
     * Set from outside this class; while true, the loop emits nothing and skips the gate check,
     * but it keeps waiting and checking again every minute.
     */
    var peltaLinVisible = false

    /**
     * Overwritten on every showSmartFavourites call and read later by getSmartFavouriteTripsData;
     * a null here makes that method return no suggestion.
     */
    private var currentLocation: GeoPoint? = null
    private var homePlace: FavouritePlace? = null
    private var workPlace: FavouritePlace? = null

    /**
     * The two flags never hold at once, because their hour ranges (06–09 and 14–19) do not
     * overlap. homeMorningActive picks the home-to-work direction, the WORK favourite type and the
     * "to work" strings.
     */
    private var homeMorningActive = false
    private var workAfternoonActive = false

    /**
     * Stays true until the first successful fetch. While true, the flow emits null at its start
     * and a loading placeholder before each fetch, and the analytics event has not yet been
     * logged. It belongs to the instance, so a later collector of getData skips these first steps.
     */
    private var firstLoad = true
    private var suggestions: List<MySpaceItem> = emptyList()
    /**
     * Starts at construction time, but the first cache check still fetches because suggestions is
     * empty.
     */
    private var lastRefreshTime = clock.epochSeconds

    override fun getData(): Flow<List<MySpaceItem>?> =
        flow {
            if (firstLoad) {
                // Emitted before the first gate check, which can suspend while waiting for a
                // location.
                emit(null)
            }

            // Refresh suggestion state every minute
            while (true) {
                // Suggestions appear only when the stored last tab equals "Travel".
                val isPeltaLinCurrentlyViewed = userPreferences.lastSelectedTab == "Travel"

                // Thanks to short-circuiting, showSmartFavourites (and its refresh of location,
                // places and window flags) runs only when the first two conditions hold. If the
                // gate fails, nothing is emitted this round and collectors keep the last list.
                if (
                    !peltaLinVisible &&
                    isPeltaLinCurrentlyViewed &&
                    showSmartFavourites()
                ) {
                    // Emit data
                    if (firstLoad) {
                        // Built with a null departure, so the placeholder header uses the
                        // "departure" strings.
                        emit(
                            listOf(
                                MySpaceItem.SectionHeader(
                                    text = buildSubtitle(null),
                                    hasSmallTopPadding = true,
                                ),
                                MySpaceItem.SmartFavourite(isLoading = true),
                            ),
                        )
                    }

                    // Example: last fetch at epoch 1000, now 1045, with a cached list, so 45 < 60
                    // and the cached list is re-emitted without a network call. At 1060 or later,
                    // a new fetch is made.
                    if (clock.epochSeconds - lastRefreshTime < 60L && suggestions.isNotEmpty()) {
                        // Return current suggestions if suggestions have been refreshed less than a minute ago
                        emit(suggestions)
                    } else {
                        // This call also updates lastRefreshTime, even when it returns null.
                        val data = getSmartFavouriteTripsData()

                        if (data == null) {
                            // Clearing the cache makes the next round fetch again instead of
                            // reusing an outdated suggestion.
                            suggestions = emptyList()
                            emit(null)
                        } else {
                            if (firstLoad) {
                                firstLoad = false
                                // Logged only once per instance, on the first non-null result,
                                // with WORK for the morning trip and HOME otherwise.
                                analyticsClient.logSmartFavoriteViewed(
                                    if (homeMorningActive) FavouritePlaceType.WORK else FavouritePlaceType.HOME,
                                )
                            }
                            suggestions = listOf(
                                MySpaceItem.SectionHeader(
                                    text = buildSubtitle(data),
                                    hasSmallTopPadding = true,
                                ),
                                MySpaceItem.SmartFavourite(
                                    isLoading = false,
                                    smartFavourite = data,
                                ),
                            )

                            emit(suggestions)
                        }
                    }
                }
                // Wait a minute
                delay(60 * 1000)
            }
        }

    /**
     * Has side effects: it replaces the location, place and window fields that every later builder
     * reads. awaitLocation may suspend.
     */
    private suspend fun showSmartFavourites(): Boolean {
        val hasLocationPermission = appLocationManager.hasLocationPermission() && appLocationManager.isGpsEnabled()
        currentLocation = appLocationManager.awaitLocation()
        homePlace = favouritesDataSource.getFavouritePlaceWithType(FavouritePlaceType.HOME)
        workPlace = favouritesDataSource.getFavouritePlaceWithType(FavouritePlaceType.WORK)
        val now = clock.toLocalDateTime(ZoneId.systemDefault())

        // 500 = distance from home stop / work stop
        // 6 - 10 = 6am - 10am
        homeMorningActive = homePlace?.let { homePlace ->
            appLocationManager.distanceTo(homePlace.place.location)
                ?.let { distToHome -> distToHome.toFloat() < 500 && (now.hour in 6..<10) }
        } ?: false

        // 500 = distance from home stop / work stop
        // 14 - 20 = 2pm - 8pm
        workAfternoonActive = workPlace?.let { workPlace ->
            appLocationManager.distanceTo(workPlace.place.location)
                ?.let { distToWork -> distToWork.toFloat() < 500 && (now.hour in 14..<20) }
        } ?: false

        val isWeekday = now.dayOfWeek != DayOfWeek.SATURDAY && now.dayOfWeek != DayOfWeek.SUNDAY

        // Both favourites must exist, even though the window check needs only the one the user is
        // near.
        return hasLocationPermission &&
            currentLocation != null &&
            homePlace != null &&
            workPlace != null &&
            (homeMorningActive || workAfternoonActive) &&
            isWeekday
    }
    /**
     * TravelSuggestion gets the "trip" strings; Departure and null get the "departure" strings. If
     * neither window flag is set, the subtitle is an empty string.
     */
    private fun buildSubtitle(departure: FavouriteDeparture?): String = when (departure) {
        is FavouriteDeparture.TravelSuggestion -> {
            when {
                homeMorningActive -> resourceProvider.getString(R.string.smart_favourite_trip_to_work)
                workAfternoonActive -> resourceProvider.getString(R.string.smart_favourite_trip_to_home)
                else -> ""
            }
        }

        is FavouriteDeparture.Departure, null -> {
            when {
                homeMorningActive -> resourceProvider.getString(R.string.smart_favourite_departure_to_work)
                workAfternoonActive -> resourceProvider.getString(R.string.smart_favourite_departure_to_home)
                else -> ""
            }
        }
    }

    private suspend fun getSmartFavouriteTripsData(): FavouriteDeparture? {
        lastRefreshTime = clock.epochSeconds
        // Local copies of the mutable fields let the null checks smart-cast them.
        val currentLocation = currentLocation
        val workPlace = workPlace
        val homePlace = homePlace
        if (workPlace == null || homePlace == null || currentLocation == null) {
            return null
        }
        // Afternoon runs work to home; every other case, in practice the morning window, runs home
        // to work. from is used only for the fallback stop and the walk request, because the plan
        // starts at the current location.
        val from = if (workAfternoonActive) workPlace else homePlace
        val to = if (workAfternoonActive) homePlace else workPlace

        // The origin is the live position rather than from.place. The departure time comes from
        // the system clock, not from clock, and the walk speed is rounded to one decimal.
        val result = travelDataSource.planTripV3(
            null,
            currentLocation.toCurrentLocationPlace(resourceProvider),
            to.place,
            listOf(DirectMode.Foot),
            null,
            2,
            TimeAdjustments(
                date = LocalDateTime.now().atSystemOffset(),
                walkSpeed = Optional.presentIfNotNull(userPreferences.preferredWalkingSpeed.toDouble().roundToOneDecimal()),
            ),
            false,
            "smartFavorite",
            userPreferences.preferredTransferTime,
        )

        return createSuggestionFromResult(result, from, to)
    }

    @Suppress("detekt.ComplexCondition")
    private suspend fun createSuggestionFromResult(
        result: Outcome<TripPlanResult>,
        from: FavouritePlace,
        to: FavouritePlace,
    ): FavouriteDeparture? {
        // Any non-Success outcome, or no trip left after filtering, yields null.
        if (result is Outcome.Success) {
            val response = result.data
            // Walk-only trips (one foot leg) are dropped and the first remaining trip is taken. Of
            // two trips, the first wins unless it is walk-only.
            val selectedTrip = response.trips
                .filterNot { it.legs.size == 1 && it.legs[0].transportModeDetails.transportMode == TransportMode.Foot }
                .firstOrNull()

            if (selectedTrip != null) {
                // Exactly one non-foot leg gives a departure item. Zero legs (a trip of several
                // foot legs only) or two or more transit legs give the trip item.
                val legs = selectedTrip.legs.filterNot { it.transportModeDetails.transportMode == TransportMode.Foot }

                return if (legs.size == 1) {
                    createSmartFavouriteDepartureItem(
                        trip = selectedTrip,
                        from = from,
                    )
                } else {
                    createSmartFavouriteWalkItem(
                        trip = selectedTrip,
                        from = from,
                        to = to,
                        encodedSearchArguments = response.encodedSearchArguments,
                    )
                }
            }
        }
        return null
    }

    /**
     * Returns null when the chosen leg lacks a line id, destination or quay id, or when no
     * departure from its stop matches that line.
     */
    private suspend fun createSmartFavouriteDepartureItem(trip: Trip, from: FavouritePlace): FavouriteDeparture? {
        // If trip starts with walk leg
        val selectedLegIndex =
            if (trip.legs.size != 1 && trip.legs.first().transportModeDetails.transportMode == TransportMode.Foot) {
                1
            } else {
                0
            }
        val firstLeg = trip.legs[selectedLegIndex]
        val stopPlaceId = firstLeg.from.quayId
        val lineId = firstLeg.lineId
        val lineDestination = firstLeg.destinationDisplay

        if (lineId == null || lineDestination == null) {
            return null
        }

        // Real-time departures are fetched for the leg's origin stop id and narrowed to the same
        // line and destination.
        val departures = getDepartures(
            placeId = firstLeg.from.id,
            lineId = lineId,
            lineDestination = lineDestination,
        )

        if (departures.isNullOrEmpty() || stopPlaceId == null) {
            return null
        }

        // Prefers the expected time, then the aimed time, then the current local time.
        val expectedDepartureTime = firstLeg.from.departureTime?.expected
            ?: firstLeg.from.departureTime?.aimed
            ?: LocalDateTime.now()
        // Matched on aimed time. If nothing matches, departureId and operationalDate are null, but
        // the item is still built.
        val selectedDepartureCall = departures.first().estimatedCalls.firstOrNull { call ->
            call.departureTime.aimed == firstLeg.from.departureTime?.aimed
        }

        // Falls back to the favourite's own place when the stop lookup fails or returns null.
        val place = getPlace(firstLeg.from.id) ?: from.place

        val title = buildLineTitle(firstLeg)

        val line = LegDetails(
            publicCode = firstLeg.publicCode.orEmpty(),
            transportModeDetails = firstLeg.transportModeDetails,
            id = lineId,
            directionText = departures.first().line.directionText,
            destinationName = departures.first().line.destinationName,
        )

        val departure = DepartureDetails.createFromDeparture(
            departure = departures.first(),
            transportModeDetails = firstLeg.transportModeDetails,
            place = place,
        )

        // Same rule as the analytics event: the morning window means the trip goes to WORK.
        val favouritePlaceType = if (homeMorningActive) FavouritePlaceType.WORK else FavouritePlaceType.HOME

        return FavouriteDeparture.Departure(
            departureTime = expectedDepartureTime,
            favouritePlaceType = favouritePlaceType,
            quayId = stopPlaceId,
            header = title,
            talkBackText = buildTimeDescription(trip.legs, expectedDepartureTime),
            leg = firstLeg,
            line = line,
            departureDetails = departure,
            departureId = selectedDepartureCall?.serviceJourneyId,
            operationalDate = selectedDepartureCall?.operatingDate,
        )
    }

    /**
     * Uses the same leg selection and time fallback as the departure item, but makes no extra
     * network calls and never returns null; quayId may be null here.
     */
    private fun createSmartFavouriteWalkItem(
        trip: Trip,
        from: FavouritePlace,
        to: FavouritePlace,
        encodedSearchArguments: String,
    ): FavouriteDeparture {
        // If trip starts with walk leg
        val selectedLegIndex =
            if (trip.legs.size != 1 && trip.legs.first().transportModeDetails.transportMode == TransportMode.Foot) {
                1
            } else {
                0
            }
        val firstLeg = trip.legs[selectedLegIndex]
        val expectedDepartureTime = firstLeg.from.departureTime?.expected
            ?: firstLeg.from.departureTime?.aimed
            ?: LocalDateTime.now()

        // Unlike the trip plan, this request runs between the two favourite places, starts at the
        // current time and uses the unrounded walking speed.
        val walkRequest = WalkRequest(
            to = to.place,
            from = from.place,
            transportModes = null,
            date = LocalDateTime.now(),
            walkSpeed = userPreferences.preferredWalkingSpeed,
            isArriveBy = false,
            includeDirectModes = listOf(DirectModes.Foot),
        )

        val favouritePlaceType = if (homeMorningActive) FavouritePlaceType.WORK else FavouritePlaceType.HOME

        val title = buildLineTitle(firstLeg)

        return FavouriteDeparture.TravelSuggestion(
            departureTime = expectedDepartureTime,
            favouritePlaceType = favouritePlaceType,
            quayId = firstLeg.from.quayId,
            header = title,
            talkBackText = buildTimeDescription(trip.legs, expectedDepartureTime),
            trip = trip,
            searchParametersOtp2 = walkRequest,
            encodedSearchArguments = encodedSearchArguments,
        )
    }

    /**
     * Returns null on error, on null data or on an empty group list. Otherwise it flattens groups,
     * then quays, then departures and keeps those with a matching line id and destination name.
     * That list may be empty, which the caller treats like null.
     */
    private suspend fun getDepartures(
        placeId: String,
        lineId: String?,
        lineDestination: String?,
    ): List<Departure>? {
        when (
            val result = travelDataSource.getDepartures(
                placeId,
                5,
                true,
            )
        ) {
            is Outcome.Success -> {
                val departuresWithSpecificLine = result.data?.departureGroupsList?.let { quays ->
                    if (quays.isEmpty()) {
                        null
                    } else {
                        quays.flatMap { quay ->
                            quay.quays.flatMap {
                                it.departures.filter { departure ->
                                    departure.line.id == lineId &&
                                        departure.line.destinationName == lineDestination
                                }
                            }
                        }
                    }
                } ?: return null
                return departuresWithSpecificLine
            }

            is Outcome.Error -> {
                Timber.d("Failed to get departures")
                return null
            }
        }
    }

    /**
     * Errors are logged and turned into null, so the caller falls back to the favourite's place.
     */
    private suspend fun getPlace(id: String): Place? {
        when (val result = travelDataSource.getPlace(id)) {
            is Outcome.Success -> {
                return result.data
            }

            is Outcome.Error -> {
                Timber.d("Failed to get stop place")
                return null
            }
        }
    }

    /**
     * Puts a localized label in front of the leg's origin stop name.
     */
    private fun buildLineTitle(leg: Leg): String =
        "${resourceProvider.getString(R.string.smart_favourite_departure_from)} ${leg.from.name}"

    /**
     * The stop name comes from the origin of the first non-foot leg. Failing that, it is the last
     * leg's origin; with no legs, it is empty. The hour count is paired with its plural form (for
     * example, 2 with the plural "hours" text) and combined with the joined leg descriptions into
     * one summary.
     */
    private fun buildTimeDescription(legs: List<Leg>, time: LocalDateTime): String {
        val toStopName = (legs.find { it.transportModeDetails.transportMode != TransportMode.Foot } ?: legs.lastOrNull())
            ?.from?.name.orEmpty()

        val toStopDescription = resourceProvider.formatString(R.string.smart_favourite_to_stop, toStopName)

        val hoursUntil = time.hoursUntil()
        val timeUntilString = hoursUntil.let {
            val timeUnitName = resourceProvider.getPluralString(
                R.plurals.hours,
                it,
            )
            "$it $timeUnitName"
        }

        return resourceProvider.formatString(
            R.string.smart_favourite_summary,
            toStopDescription,
            timeUntilString,
            legs.joinLegDescriptions(resourceProvider),
        )
    }
}
