/*
 * Turns a pickup link into a screen state and builds such links from tickets.
 * fromPickupLinkToState takes a code from the link's last path segment, asks the ticket repository
 * about that code, and maps each validation outcome to a PickupDetailsState. For a success it
 * formats the zones, passengers and an expiry line through the resource provider. buildTicketUrl
 * goes the other way, turning a ticket's pickup code into an https link.
 */
package no.calvadex.app.feature.ticket.pickup

import android.net.Uri
import androidx.core.net.toUri
import di.Injectable
import java.time.LocalDateTime
import app.ticket.result.TicketValidationOutcome
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeV3WithResources
import no.calvadex.app.common.extensions.describeZones
import no.calvadex.app.common.extensions.formatDateTimeForPickup
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.ticket.pickup.claim.PickupDetailsState
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.PickupTicket

@Injectable
class PickupUseCase(
    private val ticketDataSource: TicketRepository2,
    private val resourceProvider: ResourceProvider,
    private val clock: Clock2,
) {
    /**
     * Accepts only the last path segment, and only in the form XX-XX-XXX of uppercase letters and
     * digits; a link ending in AB-12-CD3 yields AB-12-CD3, while ab-12-cd3 or AB12CD3 yields null.
     */
    private fun extractPickupCode(uri: Uri): String? {
        val pickupCode = uri.pathSegments.lastOrNull() ?: return null
        if (pickupCode.isEmpty() || pickupCode.length > 10) {
            return null
        }

        val pattern = Regex("[A-Z0-9]{2}-[A-Z0-9]{2}-[A-Z0-9]{3}")
        if (!pattern.matches(pickupCode)) {
            return null
        }

        return pickupCode
    }

    private fun formatExpiry(
        startDateTime: LocalDateTime?,
        allowedToChangeDate: Boolean,
    ): String? {
        startDateTime ?: return null

        // Start times earlier than 30 minutes after the current UTC time give no message; with the
        // time at 12:00, a 12:20 start returns null and a 13:00 start is formatted.
        if (startDateTime.isBefore(clock.toUtcDateTime().plusMinutes(30))) {
            return null
        }

        val date =
            startDateTime.formatDateTimeForPickup(
                resourceProvider,
                false,
                true,
            ) ?: return null

        // A start date that can be changed is worded as expiring before the date, and a fixed one
        // as expiring on it.
        return if (allowedToChangeDate) {
            resourceProvider.formatString(R.string.pickup_details_expires_before, date)
        } else {
            resourceProvider.formatString(R.string.pickup_details_expires_on, date)
        }
    }

    /**
     * Returns null only when the link holds no valid code; every repository outcome otherwise
     * becomes a state, and only Success and TicketNotFound carry the pickup code.
     */
    suspend fun fromPickupLinkToState(uri: Uri): PickupDetailsState? {
        /* Grab the pickup code. */
        val pickupCode = extractPickupCode(uri) ?: return null

        /* Get pickup data. */
        return when (val result = ticketDataSource.getTicketPrice(pickupCode)) {
            is TicketValidationOutcome.Success ->
                PickupDetailsState.Success(
                    title = result.ticket.ticketInformation.readableTicketType.productName,
                    code = pickupCode,
                    zone =
                        if (result.ticket.ticketInformation.validAllZones) {
                            resourceProvider.getString(R.string.zones_all)
                        } else {
                            result.ticket.ticketInformation.zoneList.describeZones(resourceProvider)
                        },
                    passenger = result.ticket.ticketInformation.passengers.describeV3WithResources(resources = resourceProvider),
                    startMessage =
                        formatExpiry(
                            result.ticket.ticketInformation.startDate,
                            result.ticket.ticketInformation.changeStartDateAllowed,
                        ),
                )

            is TicketValidationOutcome.Error -> {
                PickupDetailsState.Error("Something when wrong")
            }

            TicketValidationOutcome.ClientNotSupportedError -> {
                PickupDetailsState.ClientNotSupportedError
            }

            TicketValidationOutcome.MissingProfile -> {
                PickupDetailsState.MissingProfile
            }

            TicketValidationOutcome.NotVerified -> {
                PickupDetailsState.NotVerified
            }

            is TicketValidationOutcome.TicketNotFound -> {
                PickupDetailsState.TicketNotFound(pickupCode)
            }
        }
    }

    fun buildTicketUrl(ticket: PickupTicket): String {
        val host = resourceProvider.getString(R.string.pickup_host)
        val pathPrefix = resourceProvider.getString(R.string.pickup_prefix)
        return "https://$host$pathPrefix".toUri()
            .buildUpon()
            .appendPath(ticket.pickupCode)
            .toString()
    }
}
