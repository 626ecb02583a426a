/*
 * Turns a demand-responsive transport trip into the UpdatableState the trip screen renders: header
 * texts, offer times, an ETA block, a highlighted event, a trip summary and the queue message.
 * createTripUiModel drives the work, calling getStatusText and getTimeText for the ETA, while
 * formatTimeText words a booked pickup by how far it lies from the clock's current time.
 * onClickCallbacks must be assigned before the first createTripUiModel call, because the two lazy
 * factories read it when first touched. The summary factory keeps the handlers it saw then, while
 * the highlighted-event factory gets a lambda that looks up onHighlightedEventClick whenever it is
 * invoked.
 */
package no.calvadex.app.feature.travel.drt.trip

import androidx.compose.runtime.internal.StabilityInferred
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.util.extension.capitalize
import no.calvadex.app.common.extensions.formatDayAndTime
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWeekdayDayMonth
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.ETA
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.OfferTimes
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.UpdatableState
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.TripStatus.BOOKED
import no.calvadex.lib.data.drt.model.TripStatus.BOOKING_FAILED
import no.calvadex.lib.data.drt.model.TripStatus.CANCELLED_BY_CUSTOMER
import no.calvadex.lib.data.drt.model.TripStatus.CANCELLED_BY_SYSTEM
import no.calvadex.lib.data.drt.model.TripStatus.DROPPED_OFF
import no.calvadex.lib.data.drt.model.TripStatus.NO_SHOW
import no.calvadex.lib.data.drt.model.TripStatus.OFFERED
import no.calvadex.lib.data.drt.model.TripStatus.PAYMENT_CANCELLED
import no.calvadex.lib.data.drt.model.TripStatus.PAYMENT_FAILED
import no.calvadex.lib.data.drt.model.TripStatus.PICKED_UP
import no.calvadex.lib.data.drt.model.TripStatus.UNKNOWN
import no.calvadex.lib.data.drt.model.TripStatus.VEHICLE_ARRIVED

@StabilityInferred(parameters = 0)
class DemandResponsiveTransportModelMapper(
    private val resourceProvider: ResourceProvider,
    private val clock: Clock2,
) {
    /**
     * Reading this before assignment, directly or through tripActions or tripInfo, throws
     * UninitializedPropertyAccessException. Replacing it after tripInfo was built leaves the
     * summary click handlers unchanged.
     */
    lateinit var onClickCallbacks: OnClickCallbacks

    private val tripActions by lazy {
        createTripActions()
    }
    private val tripInfo by lazy {
        createTripInfo()
    }

    private fun createOnClickCallback() = onClickCallbacks.onHighlightedEventClick
    private fun createTripActions() = TripHighlightedEventFactory(resourceProvider) { createOnClickCallback() }
    private fun createTripInfo() =
        TripSummaryFactory(
            resourceProvider,
            onClickCallbacks.onPickupSummaryClicked,
            onClickCallbacks.onTransitSummaryClicked,
            onClickCallbacks.onDropOffSummaryClicked,
        )

    // True when the given time is less than an hour from now
    private fun isWithinLastHour(time: LocalDateTime): Boolean {
        // Counts whole minutes from now to the given time, truncated. A time already past gives a
        // negative count and so also returns true, e.g. 30 minutes ago gives -30.
        return ChronoUnit.MINUTES.between(clock.toLocalDateTime(ZoneId.systemDefault()), time) < 60
    }

    fun getStatusText(trip: DemandResponsiveTransportModel, isTransitJustArrived: Boolean = false): String {
        // The when is an expression with no else branch, so every TripStatus value needs a branch
        // here. Both cancellation statuses share one text.
        val statusTextId = when (trip.status) {
            // isTransitJustArrived only changes the wording for BOOKED.
            BOOKED -> if (isTransitJustArrived) AppResources.StringIds.drt_status_booked_transit_arrived else AppResources.StringIds.drt_status_booked
            PICKED_UP -> AppResources.StringIds.drt_status_picked_up
            DROPPED_OFF -> AppResources.StringIds.drt_status_dropped_off
            VEHICLE_ARRIVED -> AppResources.StringIds.drt_status_vehicle_arrived
            OFFERED -> AppResources.StringIds.drt_status_offered
            NO_SHOW -> AppResources.StringIds.drt_status_no_show
            BOOKING_FAILED -> AppResources.StringIds.drt_booking_failed
            PAYMENT_FAILED -> AppResources.StringIds.drt_status_payment_failed
            PAYMENT_CANCELLED -> AppResources.StringIds.drt_payment_cancelled
            CANCELLED_BY_SYSTEM, CANCELLED_BY_CUSTOMER -> AppResources.StringIds.drt_status_cancelled
            UNKNOWN -> AppResources.StringIds.drt_status_unknown
        }
        return resourceProvider.getString(statusTextId)
    }

    fun getTimeText(trip: DemandResponsiveTransportModel, isTransitJustArrived: Boolean, is24HourFormat: Boolean): String {
        // Only four statuses get a time; every other status yields an empty string.
        return when (trip.status) {
            // isTransitJustArrived also serves as the flag asking formatTimeText for a minutes
            // countdown.
            BOOKED -> formatTimeText(trip.transitLeg.dateTime, isTransitJustArrived, is24HourFormat)
            PICKED_UP -> {
                trip.transitLeg.endTime.formatShortTime()
            }

            DROPPED_OFF -> {
                // Falls back to the "now" text when there is no drop-off walk leg, or when that
                // leg has no end time.
                trip.dropOffWalkLeg?.endTime?.formatShortTime()
                    ?: resourceProvider.getString(AppResources.StringIds.drt_time_now)
            }

            VEHICLE_ARRIVED -> {
                // Shows the scheduled pickup plus three minutes, e.g. a 10:00 pickup reads 10:03.
                trip.transitLeg.dateTime.plusMinutes(3).formatShortTime()
            }

            else -> ""
        }
    }

    /**
     * Checks from the coarsest unit down and returns on the first match. ChronoUnit.between
     * truncates toward zero, so a pickup in the past yields zero or negative counts and goes
     * straight to the minute checks.
     */
    private fun formatTimeText(time: LocalDateTime, returnRelativeTime: Boolean, is24HourFormat: Boolean): String {
        val now = clock.toLocalDateTime(ZoneId.systemDefault())
        val diffInWeeks = ChronoUnit.WEEKS.between(now, time)
        // Seven or more whole days ahead, e.g. 8 days, gives the day-and-time format.
        if (diffInWeeks > 0) {
            return time.formatDayAndTime(resourceProvider)
        }
        val diffInDays = ChronoUnit.DAYS.between(now, time)
        // Two to six whole days ahead.
        if (diffInDays > 1) {
            return time.formatWeekdayDayMonth(resourceProvider)
        }
        // One whole day means 24 to just under 48 hours ahead, e.g. now Monday 09:00 and pickup
        // Tuesday 15:00 is 30 hours, one day.
        if (diffInDays.toInt() == 1) {
            return (
                resourceProvider.getString(AppResources.StringIds.drt_time_tomorrow) +
                    " " +
                    resourceProvider.getString(AppResources.StringIds.drt_time_at) +
                    " " +
                    time.formatShortTime()
                ).capitalize()
        }
        val diffInMins = ChronoUnit.MINUTES.between(now, time)
        // More than 60 minutes but under a day ahead, e.g. 90 minutes, gives the today-at text.
        // Exactly 60 minutes falls through to the checks below.
        if (diffInMins > 60) {
            return (
                resourceProvider.getString(AppResources.StringIds.drt_time_today) +
                    " " +
                    resourceProvider.getString(AppResources.StringIds.drt_time_at) +
                    " " +
                    time.formatShortTime()
                ).capitalize()
        }
        // True from 59 seconds before the pickup to 59 seconds after it.
        if (diffInMins.toInt() == 0) {
            return resourceProvider.getString(AppResources.StringIds.drt_time_now)
        }
        // With now 12:00, a 12:25 pickup gives "25" plus the unit. A past pickup such as 11:50
        // reaches here with a negative count and is shown as "0".
        if (returnRelativeTime) {
            return if (diffInMins > 0) {
                "$diffInMins ${resourceProvider.getString(AppResources.StringIds.drt_minutes_unit)}"
            } else {
                "0 ${resourceProvider.getString(AppResources.StringIds.drt_minutes_unit)}"
            }
        }
        // Only this branch honours is24HourFormat; the tomorrow and today texts use
        // formatShortTime's default.
        return time.formatShortTime(is24HourFormat)
    }

    /**
     * isPredictionSynced feeds three places: the transit-arrived status text, the countdown
     * wording in getTimeText and showCountdown.
     */
    fun createTripUiModel(
        trip: DemandResponsiveTransportModel.Trip,
        isPredictionSynced: Boolean,
        is24HourFormat: Boolean,
    ) = UpdatableState(
        headerDescription =
            if (trip.status.isUnfinished) {
                // Exactly one traveller uses the singular string; any other count, zero included,
                // goes through the formatted count.
                if (trip.travellerCount == 1) {
                    resourceProvider.getString(AppResources.StringIds.drt_one_traveller)
                } else {
                    resourceProvider.formatString(AppResources.StringIds.drt_traveller_count, trip.travellerCount)
                }
            } else {
                // For a status that is not unfinished, the header is null when the trip has no
                // vehicle identifier.
                trip.vehicleIdentifier?.let {
                    resourceProvider.formatString(AppResources.StringIds.drt_vehicle_label, it)
                }
            },
        headerContentDescription =
            if (trip.status.isUnfinished) {
                if (trip.travellerCount == 1) {
                    resourceProvider.getString(AppResources.StringIds.drt_one_traveller)
                } else {
                    resourceProvider.formatString(AppResources.StringIds.drt_traveller_count, trip.travellerCount)
                }
            } else {
                // Same choice as headerDescription, but uses the secondary vehicle label.
                trip.vehicleIdentifier?.let {
                    resourceProvider.formatString(AppResources.StringIds.drt_vehicle_label_secondary, it)
                }
            },
        offerTimes =
            OfferTimes(
                pickupTime = trip.transitLeg.dateTime.formatShortTime(),
                arrivalTime = trip.transitLeg.endTime.formatShortTime(),
            ).takeIf {
                // Offer times exist only while the status is unfinished, and the ETA only when it
                // is not, so for a given status exactly one of the two is set.
                trip.status.isUnfinished
            },
        eta =
            ETA(
                title = getStatusText(trip, isPredictionSynced),
                pickupTimeRepresentation = getTimeText(trip, isPredictionSynced, is24HourFormat),
                isCountdownable = if (trip.status == BOOKED) isWithinLastHour(trip.transitLeg.dateTime) else false,
                showCountdown = isPredictionSynced,
                showWarning = trip.transitLeg.dateTime.isBefore(clock.toLocalDateTime(ZoneId.systemDefault()).plusHours(1)),
                showToggle = trip.status == VEHICLE_ARRIVED,
            ).takeUnless {
                trip.status.isUnfinished
            },
        highlightedEvent = tripActions.create(trip),
        tripSummary = tripInfo.create(trip, is24HourFormat),
        queueMessage = trip.queue,
    )
}
