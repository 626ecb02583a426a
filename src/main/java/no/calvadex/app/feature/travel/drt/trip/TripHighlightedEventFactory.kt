/*
 * Turns a demand-responsive trip into the highlighted event card. create returns null when the
 * trip status reports isUnfinished; otherwise it returns a state whose title, time and action leg
 * are each chosen by the trip status. Every builder switches over the full TripStatus set with no
 * else branch, so adding a status makes these when expressions fail to compile until each one
 * handles it. The click handler comes from a provider function that is read when the leg is built
 * and again on each click, so the handler can change after the card is built.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.HighlightedEventState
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

/**
 * onHighlightedEventClicked is a provider rather than a handler; when it returns null, the card
 * gets no click action.
 */
internal class TripHighlightedEventFactory(
    private val resourceProvider: ResourceProvider,
    private val onHighlightedEventClicked:
        () -> ((DemandResponsiveTransportModel) -> Unit)?,
) {
    /**
     * All three parts are built before the status check, so the builders run and resources are
     * read even when the result is then discarded as null.
     */
    fun create(trip: DemandResponsiveTransportModel): HighlightedEventState? {
        return HighlightedEventState(
            title = buildTitle(trip = trip),
            time = buildTime(trip = trip),
            leg = buildLeg(trip = trip),
        ).takeIf { !trip.status.isUnfinished }
    }

    /**
     * Some statuses share a title: BOOKED and VEHICLE_ARRIVED both map to the booked status, and
     * both kinds of cancellation map to one cancelled status.
     */
    private fun buildTitle(trip: DemandResponsiveTransportModel): String {
        return resourceProvider.getString(
            when (trip.status) {
                OFFERED -> AppResources.string.offeredStatus
                PICKED_UP -> AppResources.string.pickedUpStatus
                BOOKED, VEHICLE_ARRIVED -> AppResources.string.bookedStatus
                DROPPED_OFF -> AppResources.string.droppedOffStatus
                NO_SHOW -> AppResources.string.noShowStatus
                CANCELLED_BY_CUSTOMER, CANCELLED_BY_SYSTEM -> AppResources.string.cancelledStatus
                UNKNOWN -> AppResources.string.unknownStatus
                BOOKING_FAILED -> AppResources.string.bookingFailedStatus
                PAYMENT_FAILED -> AppResources.string.paymentFailedStatus
                PAYMENT_CANCELLED -> AppResources.string.paymentCancelledStatus
            }
        )
    }

    /**
     * The time is the transit leg's start for offered, booked and cancelled trips and its end once
     * the rider is picked up; when the vehicle has arrived, a fixed text replaces the time.
     */
    private fun buildTime(trip: DemandResponsiveTransportModel): String {
        return when (trip.status) {
            OFFERED -> trip.transitLeg.dateTime.formatShortTime()
            PICKED_UP -> trip.transitLeg.endTime.formatShortTime()
            VEHICLE_ARRIVED -> resourceProvider.getString(AppResources.string.vehicleArrivedTime)
            // After drop-off this shows the end time of the walk; without a drop-off walk leg, the
            // vehicle-arrived text is used instead.
            DROPPED_OFF -> {
                trip.dropOffWalkLeg
                    ?.endTime
                    ?.formatShortTime()
                    ?: resourceProvider.getString(AppResources.string.vehicleArrivedTime)
            }
            BOOKED, CANCELLED_BY_SYSTEM, CANCELLED_BY_CUSTOMER -> trip.transitLeg.dateTime.formatShortTime()
            // Failed, unknown and no-show trips get an empty time rather than null, because the
            // return type is a non-null String.
            UNKNOWN, BOOKING_FAILED, PAYMENT_FAILED, PAYMENT_CANCELLED, NO_SHOW -> ""
        }
    }

    /**
     * The leg is always an ActionLeg. Its click label and its click action are decided separately,
     * so a status whose onClickLabel is null can still get an onClick when a handler is provided.
     */
    private fun buildLeg(trip: DemandResponsiveTransportModel): HighlightedEventState.Leg {
        return HighlightedEventState.ActionLeg(
            icon = buildIcon(trip = trip),
            label = buildLabel(trip = trip),
            onClickLabel = buildOnClickLabel(trip = trip),
            onClick = if (onHighlightedEventClicked.invoke() != null) {
                { onHighlightedEventClicked.invoke()?.invoke(trip) }
            } else {
                // For example, if the provider returns a handler at build time, onClick is set,
                // but a tap does nothing if the provider returns null by then, because the second
                // lookup is null-safe. If the provider returns null at build time, onClick stays
                // null even if a handler appears later.
                null
            },
        )
    }

    /**
     * Icons fall into four groups: pending for offered or picked up, scheduled for booked, arrived
     * or dropped off, cancelled on an inactive background, and cancelled on a failed background.
     */
    private fun buildIcon(trip: DemandResponsiveTransportModel): HighlightedEventState.ActionLeg.Icon {
        return when (trip.status) {
            OFFERED, PICKED_UP -> {
                HighlightedEventState.ActionLeg.Icon(
                    drawableRes = AppResources.drawable.iconPending,
                    backgroundColorRes = AppResources.color.colorInProgress,
                )
            }

            DROPPED_OFF, VEHICLE_ARRIVED, BOOKED -> {
                HighlightedEventState.ActionLeg.Icon(
                    drawableRes = AppResources.drawable.iconScheduled,
                    backgroundColorRes = AppResources.color.colorScheduled,
                )
            }

            // NO_SHOW and UNKNOWN share the cancelled icon and the inactive colour with both
            // cancellation statuses.
            CANCELLED_BY_CUSTOMER, CANCELLED_BY_SYSTEM, NO_SHOW, UNKNOWN -> {
                HighlightedEventState.ActionLeg.Icon(
                    drawableRes = AppResources.drawable.iconCancelled,
                    backgroundColorRes = AppResources.color.colorInactive,
                )
            }

            // Failures in booking or payment keep the cancelled icon but switch to the failed
            // colour, which sets them apart from cancellations.
            BOOKING_FAILED, PAYMENT_FAILED, PAYMENT_CANCELLED -> {
                HighlightedEventState.ActionLeg.Icon(
                    drawableRes = AppResources.drawable.iconCancelled,
                    backgroundColorRes = AppResources.color.colorFailed,
                )
            }
        }
    }

    /**
     * Label backgrounds mostly follow the icon groups, with exceptions. Cancelled-by-system and
     * unknown trips use the scheduled colour, and cancelled-by-customer trips have a colour of
     * their own, so for these statuses the label colour differs from the icon colour.
     */
    private fun buildLabel(trip: DemandResponsiveTransportModel): HighlightedEventState.ActionLeg.Label {
        return when (trip.status) {
            OFFERED -> {
                HighlightedEventState.ActionLeg.Label(
                    text =
                    resourceProvider.formatString(
                        AppResources.string.offeredFormat,
                        trip.transitLeg.otherPlace.text.orEmpty(),
                    ),
                    backgroundColorRes = AppResources.color.colorInProgress,
                )
            }

            // The word resource is lowercased before it is placed into the format string.
            PICKED_UP -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.formatString(
                        AppResources.string.pickedUpFormat,
                        resourceProvider.getString(AppResources.string.pickedUpWord).lowercase(),
                    ),
                    backgroundColorRes = AppResources.color.colorInProgress,
                )
            }

            BOOKED, VEHICLE_ARRIVED -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.formatString(
                        AppResources.string.bookedFormat,
                        resourceProvider.getString(AppResources.string.bookedWord).lowercase(),
                    ),
                    backgroundColorRes = AppResources.color.colorScheduled,
                )
            }

            DROPPED_OFF -> {
                HighlightedEventState.ActionLeg.Label(
                    text = if (trip.dropOffWalkLeg != null) {
                        resourceProvider.formatString(
                            AppResources.string.bookedFormat,
                            trip.pickUpTime?.text.orEmpty(),
                        )
                    } else {
                        resourceProvider.getString(AppResources.string.droppedOffLabel)
                    },
                    backgroundColorRes = AppResources.color.colorScheduled,
                )
            }

            // A no-show formats its own sentence with the lowercased booked word and uses the
            // inactive colour.
            NO_SHOW -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.formatString(
                        AppResources.string.noShowFormat,
                        resourceProvider.getString(AppResources.string.bookedWord).lowercase(),
                    ),
                    backgroundColorRes = AppResources.color.colorInactive,
                )
            }

            // UNKNOWN is shown with the same cancelled label as a system cancellation.
            CANCELLED_BY_SYSTEM, UNKNOWN -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.getString(AppResources.string.cancelledLabel),
                    backgroundColorRes = AppResources.color.colorScheduled,
                )
            }

            CANCELLED_BY_CUSTOMER -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.getString(AppResources.string.cancelledLabel),
                    backgroundColorRes = AppResources.color.colorCancelledByCustomer,
                )
            }

            BOOKING_FAILED -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.getString(AppResources.string.bookingFailedStatus),
                    backgroundColorRes = AppResources.color.colorFailed,
                )
            }

            PAYMENT_FAILED -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.getString(AppResources.string.paymentFailedStatus),
                    backgroundColorRes = AppResources.color.colorFailed,
                )
            }

            PAYMENT_CANCELLED -> {
                HighlightedEventState.ActionLeg.Label(
                    text = resourceProvider.getString(AppResources.string.paymentCancelledStatus),
                    backgroundColorRes = AppResources.color.colorFailed,
                )
            }
        }
    }

    /**
     * A click label is returned for active or offered trips and for dropped-off trips with a walk
     * leg; cancelled, failed, unknown and no-show trips get null.
     */
    private fun buildOnClickLabel(trip: DemandResponsiveTransportModel): String? {
        return when (trip.status) {
            UNKNOWN,
            CANCELLED_BY_SYSTEM,
            CANCELLED_BY_CUSTOMER,
            BOOKING_FAILED,
            PAYMENT_FAILED,
            PAYMENT_CANCELLED,
            NO_SHOW,
            -> {
                null
            }

            BOOKED,
            VEHICLE_ARRIVED,
            PICKED_UP,
            OFFERED,
            -> resourceProvider.getString(AppResources.string.tripActionText)

            // Dropped-off trips keep the action text only while a drop-off walk leg exists, which
            // matches the branch in buildLabel that shows the booked format.
            DROPPED_OFF -> {
                if (trip.dropOffWalkLeg != null) {
                    resourceProvider.getString(AppResources.string.tripActionText)
                } else {
                    null
                }
            }
        }
    }
}
