package no.calvadex.app.feature.travel.drt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.place.Place

/**
 * Parameters needed to refresh an existing demand-responsive transport offer.
 */
@Serializable
@Parcelize
data class DemandResponsiveTransportRefreshOfferParameters(
    val existingOfferId: String,
    val from: Place?,
    val to: Place?,
) : Parcelable
