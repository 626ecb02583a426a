/*
 * Sealed set of outcomes for the pickup-claim details; every case can be written to a Parcel and
 * serialized with kotlinx.serialization.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed class PickupDetailsState : Parcelable {
    @Parcelize
    data object NotVerified : PickupDetailsState()

    @Parcelize
    data object MissingProfile : PickupDetailsState()

    /**
     * Carries only the code, with no other ticket details.
     */
    @Parcelize
    data class TicketNotFound(
        val code: String,
    ) : PickupDetailsState()

    /**
     * Only this case carries the full details; startMessage may be null.
     */
    @Parcelize
    data class Success(
        val title: String,
        val code: String,
        val zone: String,
        val passenger: String,
        val startMessage: String?,
    ) : PickupDetailsState()

    @Parcelize
    data class Error(
        val error: String,
    ) : PickupDetailsState()

    @Parcelize
    data object ClientNotSupportedError : PickupDetailsState()
}
