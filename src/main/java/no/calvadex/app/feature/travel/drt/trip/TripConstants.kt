package no.calvadex.app.feature.travel.drt.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition

/**
 * Parcelize requires every property type, DemandResponsiveTransportTravellerAddition included, to be parcelable.
 */
@Parcelize
data class TripConstants(
    val tripId: String,
    val numberOfTravellers: Int,
    val additions: List<DemandResponsiveTransportTravellerAddition>?,
    val price: Double,
) : Parcelable
