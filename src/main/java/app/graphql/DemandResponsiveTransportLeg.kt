/*
 * Turns the API's demand-responsive transit leg and optional walking leg into one leg model that
 * can be parcelled and serialized. Both factories in the companion build it the same way.
 * Endpoints go through Timestamp.fromPlace, the scheduled times become LocalDateTime, and the path
 * becomes the polyline.
 */
package app.graphql

import android.os.Parcelable
import app.fragments.DemandResponsiveTransitLeg
import app.fragments.DemandResponsiveWalkingLeg
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import java.time.LocalDateTime

@Parcelize
@Serializable
data class DemandResponsiveTransportLeg(
    val from: Timestamp,
    val to: Timestamp,
    val duration: Int,
    @Serializable(with = LocalDateTimeSerializer::class)
    val departureTime: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val arrivalTime: LocalDateTime,
    val polyline: String
) : Parcelable {

    companion object {

        /**
         * The scheduled pickup time becomes departureTime and the scheduled drop-off time becomes
         * arrivalTime.
         */
        fun fromTransitLeg(apiModel: DemandResponsiveTransitLeg): DemandResponsiveTransportLeg {
            return DemandResponsiveTransportLeg(
                from = Timestamp.fromPlace(apiModel.from.place),
                to = Timestamp.fromPlace(apiModel.to.place),
                duration = apiModel.duration,
                departureTime = apiModel.pickUpTime.time.scheduledTime.toLocalDateTime(),
                arrivalTime = apiModel.dropOffTime.time.scheduledTime.toLocalDateTime(),
                polyline = apiModel.path
            )
        }

        /**
         * A null leg returns null, so a trip with no walking segment passes straight through;
         * otherwise the leg is read from fromLocation and toLocation.
         */
        fun fromWalkingLeg(leg: DemandResponsiveWalkingLeg?): DemandResponsiveTransportLeg? {
            return leg?.let {
                DemandResponsiveTransportLeg(
                    from = Timestamp.fromPlace(
                        it.fromLocation.place
                    ),
                    to = Timestamp.fromPlace(it.toLocation.place),
                    duration = it.duration,
                    departureTime = it.departureTime.time.scheduledTime.toLocalDateTime(),
                    arrivalTime = it.arrivalTime.time.scheduledTime.toLocalDateTime(),
                    polyline = it.path
                )
            }
        }
    }
}
