/*
 * Turns a demand-responsive trip into display data for its status tile: a label, a background
 * colour, an optional icon and optional time text. fromTrip chooses these values from the trip
 * status and returns null for statuses that get no tile, so callers must handle null. The get
 * methods expose the private fields.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.drt

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.TripStatus

/**
 * The fields are private and are read through the get methods. iconRes defaults to null and
 * timeAsString to an empty string when a status supplies neither.
 */
data class DrtTileState(
    /** String resource for the tile label */
    @StringRes private val textRes: Int,
    /** Color resource for tile background */
    @ColorRes private val backgroundRes: Int,
    /** Drawable resource for the tile icon */
    @DrawableRes private val iconRes: Int? = null,
    /** The time to display */
    private val timeAsString: String = "",
) {
    fun getTextResId() = textRes

    fun getTimeAsStringValue() = timeAsString

    fun getBackgroundResId() = backgroundRes

    fun getIconResId() = iconRes

    companion object {
        /**
         * The when covers every listed status without an else branch, so a new TripStatus value
         * will fail compilation until it is mapped here.
         */
        fun fromTrip(trip: DemandResponsiveTransportModel.Trip): DrtTileState? =
            when (trip.status) {
                // A booked tile shows the leg's dateTime formatted as a short time.
                TripStatus.BOOKED ->
                    DrtTileState(
                        AppResources.StringIds.drtTileBooked,
                        AppResources.ResourceIdsGroupThree.defaultBackground,
                        timeAsString = trip.transitLeg.dateTime.formatShortTime(),
                    )
                TripStatus.VEHICLE_ARRIVED ->
                    DrtTileState(
                        AppResources.StringIds.drtTileVehicleArrived,
                        AppResources.ResourceIdsGroupThree.defaultBackground,
                    )
                // Once the trip is picked up, the shown time comes from the leg's endTime instead
                // of its dateTime.
                TripStatus.PICKED_UP ->
                    DrtTileState(
                        AppResources.StringIds.drtTilePickedUp,
                        AppResources.ResourceIdsGroupThree.defaultBackground,
                        timeAsString = trip.transitLeg.endTime.formatShortTime(),
                    )
                TripStatus.DROPPED_OFF ->
                    DrtTileState(
                        AppResources.StringIds.drtTileDroppedOff,
                        AppResources.ResourceIdsGroupThree.defaultBackground,
                    )
                // The third positional argument fills iconRes, so the system-cancelled and no-show
                // tiles are the only ones with an icon, and each has its own background.
                TripStatus.CANCELLED_BY_SYSTEM ->
                    DrtTileState(
                        AppResources.StringIds.drtTileCancelledBySystem,
                        AppResources.ResourceIdsGroupThree.cancelledBackground,
                        AppResources.Dimens.alertIcon,
                    )
                TripStatus.NO_SHOW ->
                    DrtTileState(
                        AppResources.StringIds.drtTileNoShow,
                        AppResources.ResourceIdsGroupThree.noShowBackground,
                        AppResources.Dimens.alertIcon,
                    )
                // These statuses produce no tile state.
                TripStatus.OFFERED,
                TripStatus.UNKNOWN,
                TripStatus.CANCELLED_BY_CUSTOMER,
                TripStatus.PAYMENT_FAILED,
                TripStatus.PAYMENT_CANCELLED,
                TripStatus.BOOKING_FAILED,
                ->
                    null
            }
    }
}
