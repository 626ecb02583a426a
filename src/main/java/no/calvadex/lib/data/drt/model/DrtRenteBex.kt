/*
 * Builds serializable, parcelable leg values from two API leg shapes. A transit leg gives its
 * pick-up and drop-off times, and a walking leg gives its departure and arrival times. Both map
 * their end locations through the same private helper and keep only the estimated value of each
 * time, as a LocalDateTime.
 */
package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import app.fragments.DemandResponsiveTransitLeg
import app.fragments.DemandResponsiveWalkingLeg
import app.fragments.DrtLocationFragment
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.lib.data.common.LocalDateTimeSerializer

/**
 * One leg of an on-demand trip: [otherPlace] is where it starts, [place] where it ends, [dateTime]
 * its estimated start, [endTime] its estimated end, [duration] its length in seconds and [polyline] its encoded path.
 */
@Serializable
@Parcelize
data class DrtRenteBex(
    val otherPlace: Timestamp,
    val place: Timestamp,
    @Serializable(with = LocalDateTimeSerializer::class)
    val dateTime: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val endTime: LocalDateTime,
    val duration: Int,
    val polyline: String,
) : Parcelable {
    companion object {
        /**
         * Duration and path are copied unchanged; only the estimated time is read from each time
         * fragment.
         */
        fun fromApiModel(apiModel: DemandResponsiveTransitLeg): DrtRenteBex =
            DrtRenteBex(
                otherPlace = apiModel.from.drtLocationFragment.toTimestamp(),
                place = apiModel.to.drtLocationFragment.toTimestamp(),
                dateTime = apiModel.pickUpTime.drtTimeFragment.estimated.toLocalDateTime(),
                endTime = apiModel.dropOffTime.drtTimeFragment.estimated.toLocalDateTime(),
                duration = apiModel.duration,
                polyline = apiModel.path,
            )

        /**
         * A null walking leg gives null, so an absent walking part maps straight through without a
         * check at the call site.
         */
        fun fromApiModelOrNull(apiModel: DemandResponsiveWalkingLeg?): DrtRenteBex? =
            apiModel?.let {
                DrtRenteBex(
                    otherPlace = it.from.drtLocationFragment.toTimestamp(),
                    place = it.to.drtLocationFragment.toTimestamp(),
                    dateTime = it.departureTime.drtTimeFragment.estimated.toLocalDateTime(),
                    endTime = it.arrivalTime.drtTimeFragment.estimated.toLocalDateTime(),
                    duration = it.duration,
                    polyline = it.path,
                )
            }

        /**
         * Keeps the location's latitude and longitude as a GeoPoint and its name as the text; no
         * other fragment field is kept.
         */
        private fun DrtLocationFragment.toTimestamp() =
            Timestamp(GeoPoint(location.latitude, location.longitude), name)
    }
}
