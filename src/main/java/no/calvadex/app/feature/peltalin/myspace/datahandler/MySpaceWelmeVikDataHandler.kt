/*
 * Builds the saved-trips list for a personal space screen by merging two streams: cacheFlow turns
 * every stored-trip list from the repository into list items, and updateFlow polls every ten
 * seconds and asks the repository to refresh. A refresh runs only under certain conditions, and
 * its only output is a header-plus-alert list when the refresh fails. getData merges the two
 * streams, drops null or empty lists, and first emits null while needsRefresh is set. The polling
 * loop reads and writes needsRefresh and lastUpdateEpoch, and it reads isUpdating, which this
 * class never assigns.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.departure.MySpaceItem
import java.time.LocalDateTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDateRelativeToToday
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.getStatusTextRes
import no.calvadex.app.common.extensions.hoursUntil
import no.calvadex.app.common.extensions.describeTransitModes
import no.calvadex.app.common.extensions.isJourneyFinished
import no.calvadex.app.common.extensions.isToday
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import vellevo.StoredTripResult
import travel.model.Leg
import travel.model.TransportMode

internal class MySpaceWelmeVikDataHandler(
    private val storedTripDataSource: StoreTripRepository,
    private val featureFlagDataSource: FeatureFlagRepository,
    private val resourceProvider: ResourceProvider,
    private val userContext: LoginStateProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val userPreferences: UserPrefs,
    private val clock: Clock2,
) : MySpaceDataSource {
    /**
     * When true, the polling loop skips fetching; it is public and only read in this class.
     */
    var isUpdating = false
    /**
     * Starts true so the first getData emits a null placeholder and the first poll fetches without
     * waiting for the interval; cleared on the first fetch.
     */
    private var needsRefresh = true

    /**
     * Time of the last refresh in clock milliseconds, seeded at construction.
     */
    private var lastUpdateEpoch = clock.getCurrentTimeMillis()

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun getData(): Flow<List<MySpaceItem>?> =
        flow {
            // Gives collectors a loading signal until real items arrive; once a fetch has run,
            // needsRefresh is false and later collections skip it.
            if (needsRefresh) {
                emit(null) // nothing loaded yet
            }

            // Both sources are collected concurrently; while the user is authenticated, updateFlow
            // loops until cancelled, so the merged flow does not complete on its own.
            merge(
                cacheFlow,
                updateFlow,
            ).collect { items ->
                // Don't emit empty list.
                if (items.isNullOrEmpty()) return@collect

                // Non-empty lists from either source are passed on as they come, so the latest
                // emission wins regardless of source.
                emit(items)
            }
        }

    private val updateFlow: Flow<List<MySpaceItem>?> =
        flow {
            // For a signed-out user, the null it emits is dropped by getData and the loop never
            // starts, so only cached items appear.
            if (!userContext.isAuthenticated()) {
                emit(null)
                return@flow
            }

            while (true) {
                // Don't refresh if tab has recently been updated
                val timePassedSinceLastUpdate = clock.getCurrentTimeMillis() - lastUpdateEpoch
                // Compares milliseconds against 45, so after one 10000 ms tick the elapsed time,
                // for example 10000 > 45, already meets the interval.
                val isMinRefreshIntervalMet = timePassedSinceLastUpdate > 45L
                // Fetching happens only while the stored last tab equals "Travel".
                val isPeltaLinCurrentlyViewed = userPreferences.lastSelectedTab == "Travel"

                // Example: needsRefresh false, 10000 ms elapsed, not updating, tab "Travel" gives
                // true; any other tab gives false even on the first pass.
                val shouldFetchWelmeVik = (needsRefresh || isMinRefreshIntervalMet) && !isUpdating && isPeltaLinCurrentlyViewed
                if (shouldFetchWelmeVik) {
                    // Timestamp and flag are set before the suspending refresh, so a slow or
                    // failing call still counts as the latest attempt.
                    lastUpdateEpoch = clock.getCurrentTimeMillis()
                    needsRefresh = false

                    // A successful result emits nothing here; only the error branch produces
                    // output from this flow.
                    val velleVoResult = storedTripDataSource.refreshStoreTrips()
                    if (velleVoResult is Outcome.Error) {
                        // The wording depends on deviceInfoProvider.isAvailable().
                        val errorMessage =
                            if (deviceInfoProvider.isAvailable()) {
                                resourceProvider.getString(AppResources.StringIds.fetchErrorMessage)
                            } else {
                                resourceProvider.getString(AppResources.StringIds.fetchErrorFallback)
                            }

                        // Unlike cacheFlow lists, this list includes the section header.
                        emit(
                            listOf(
                                welmeVikHeader(),
                                MySpaceItem.CouldNotFetchWelmeVikAlert(errorMessage),
                            ),
                        )
                    }
                }

                // Used to check whether minimum refresh interval has passed.
                delay(timeMillis = 10000L)
            }
        }

    /**
     * Re-maps every repository emission; an empty list maps to empty and is dropped by getData.
     */
    private val cacheFlow: Flow<List<MySpaceItem>?> =
        flow {
            storedTripDataSource
                .observeStoreTripFlow()
                .map {
                    mapToItems(velleVo = it)
                }.collect { emit(it) }
        }

    /**
     * Section header titled from the welmeVikTitle string.
     */
    private fun welmeVikHeader() = MySpaceItem.SectionHeader(text = resourceProvider.getString(AppResources.StringIds.welmeVikTitle))

    /**
     * Chooses one of six texts: unavailable, departed, now, in N minutes, today at a time, or a
     * relative date with the time.
     */
    private fun formatDepartureStatus(
        status: StoredTripStatus,
        time: LocalDateTime,
        isWalking: Boolean,
        otherTime: LocalDateTime?,
    ): String {
        // Reads the system clock directly, not the injected Clock2.
        val nowDateTime = LocalDateTime.now()
        val formattedTime = time.formatShortTime(deviceInfoProvider.isSupported())
        // Falls back to the primary time's text when otherTime is null.
        val otherFormattedTime = otherTime?.formatShortTime(deviceInfoProvider.isSupported()) ?: formattedTime

        val unavailableLabel = resourceProvider.getString(AppResources.StringIds.unavailableLabel)
        val timeLabel = resourceProvider.getString(AppResources.StringIds.atTimeLabel)
        val departsLabel = resourceProvider.getString(AppResources.StringIds.departsLabel)
        return when {
            // Handle NOT_AVAILABLE status
            status == StoredTripStatus.NOT_AVAILABLE -> {
                "$unavailableLabel $timeLabel $formattedTime"
            }

            // Trip departs today
            time.isToday() -> {
                // Counts as departed only when the primary time is past and otherTime is either
                // null or also past.
                if (time.isBefore(nowDateTime) &&
                    (otherTime == null || otherTime.isBefore(nowDateTime))
                ) {
                    "${resourceProvider.getString(
                        AppResources.StringIds.departedLabel,
                    )} $timeLabel $formattedTime"
                } else {
                    // Prefer the later time when it is available
                    val minutesUntil =
                        if (otherTime != null) {
                            // The value from otherTime is preferred over the one from time when
                            // present.
                            otherTime.hoursUntil()
                        } else {
                            time.hoursUntil()
                        }
                    // 0 gives a "now" text, 1 to 14 gives an "in N minutes" text, and other
                    // values, including negatives, fall to the formatted time; for example, 7
                    // while not walking gives inMinutesLabel, " 7 " and the formatted minutes
                    // label.
                    if (minutesUntil == 0) {
                        (
                            if (isWalking) {
                                resourceProvider.getString(AppResources.StringIds.walkNowLabel)
                            } else {
                                departsLabel
                            }
                        ) +
                            " ${resourceProvider.getString(AppResources.StringIds.nowLabel)}"
                    } else if (minutesUntil in 1 until 15) {
                        (
                            if (isWalking) {
                                resourceProvider.getString(
                                    AppResources.StringIds.walkInMinutesLabel,
                                )
                            } else {
                                resourceProvider.getString(AppResources.StringIds.inMinutesLabel)
                            }
                        ) +
                            " $minutesUntil ${
                                resourceProvider.formatString(
                                    AppResources.StringIds.minutesLabel,
                                    minutesUntil,
                                )
                            }"
                    } else {
                        "$departsLabel $timeLabel $otherFormattedTime"
                    }
                }
            }

            // Otherwise, show the date together with the time
            else -> {
                "$departsLabel ${time.toLocalDate()
                    ?.formatDateRelativeToToday(resourceProvider)} $timeLabel $formattedTime"
            }
        }
    }

    /**
     * Builds the spoken content description from the route, the status text, the transport modes
     * and one trip-level note.
     */
    private fun buildSummaryText(
        storedTrip: StoredTripResult,
        statusText: String,
    ): String {
        val route =
            "${resourceProvider.getString(AppResources.StringIds.fromLabel)} ${storedTrip.tripSummary.fromName} ${resourceProvider.getString(
                AppResources.StringIds.toLabel,
            )} ${storedTrip.tripSummary.toName}"

        // Swaps every occurrence of the short "at" label for its readable form so that screen
        // readers read it naturally.
        val readableStatusText = statusText.replace(resourceProvider.getString(AppResources.StringIds.atTimeLabel), resourceProvider.getString(AppResources.StringIds.atTimeReadableLabel))
        val linkedTrip = storedTrip.trip
        // Empty when there is no linked trip or it has no legs.
        val modes = linkedTrip?.legs?.describeTransitModes(resourceProvider) ?: ""
        var tripStatusText = ""

        // Precedence: not available, then finished journey, then situation titles from all legs.
        if (storedTrip.status == StoredTripStatus.NOT_AVAILABLE) {
            tripStatusText = resourceProvider.getString(AppResources.StringIds.notAvailableLabel)
        } else if (linkedTrip?.isJourneyFinished() == true) {
            tripStatusText = resourceProvider.getString(AppResources.StringIds.journeyFinishedLabel)
        } else {
            val situations =
                linkedTrip
                    ?.legs
                    ?.flatMap { leg: Leg ->
                        leg.situations
                    }
            // One situation uses its own title, or "" when the title is null; several use the
            // count with the first non-null title, or "" when none has a title.
            if (!situations.isNullOrEmpty()) {
                tripStatusText =
                    if (situations.size == 1) {
                        (situations.first().title ?: "")
                    } else {
                        val mainSituation = situations.firstOrNull { it.title != null }
                        mainSituation?.title?.let {
                            resourceProvider.formatString(
                                AppResources.StringIds.situationsCountFormat,
                                situations.size,
                                it,
                            )
                        } ?: ""
                    }
            }
        }

        // Shape is "route. status modes. note."; with no modes and no note this ends in ". ."
        // after the status.
        return "$route. $readableStatusText $modes. $tripStatusText."
    }

    /**
     * A trip with OK status but no linked trip becomes an alert without a header; every other trip
     * becomes a SavedTrip item.
     */
    private fun mapToItems(velleVo: List<StoredTripResult>): List<MySpaceItem> =
        velleVo.map { storedTrip ->
            if (storedTrip.status == StoredTripStatus.OK && storedTrip.trip == null) {
                MySpaceItem.CouldNotFetchWelmeVikAlert(
                    errorMessage = resourceProvider.getString(AppResources.StringIds.fetchErrorMessage),
                )
            } else {
                val storedTripStatus = storedTrip.status
                val firstDepartureTime = storedTrip.tripSummary.aimedDepartureTime

                // Expects tripSummary.legs to be non-empty, since first() throws on an empty list.
                val isWalking = storedTrip.tripSummary.legs.first().transportModeDetails.transportMode == TransportMode.Foot
                // The linked trip's aimed departure, passed as otherTime to the status formatter.
                val actualTripEndTime = storedTrip.trip?.departureTime?.aimed

                val statusText = formatDepartureStatus(storedTripStatus, firstDepartureTime, isWalking, actualTripEndTime)
                val summaryText = buildSummaryText(storedTrip, statusText)

                // The same status text is both the visible departure text and part of the content
                // description.
                MySpaceItem.SavedTrip(
                    title = "${storedTrip.tripSummary.fromName} -> ${storedTrip.tripSummary.toName}",
                    savedTrip = storedTrip,
                    contentDescription = summaryText,
                    expectedDepartureTimeText = statusText,
                    tagText = storedTrip.getStatusTextRes()?.let { resourceProvider.getString(it) },
                )
            }
        }
}
